package com.mirotix.chong.main;

import android.content.Intent;
import android.os.Bundle;

import com.mirotix.chong.sun.SunActivity;
import com.mirotix.chong.support.Static;

/////////////////////////////////////////////////////////////////////////////////////////////////
//  主界面
public class MainActivity extends SunActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until the guide has been left once, every launch opens it instead of the main screen.
        if (!this.getSharedPreferences(Static.UserDefault, MODE_PRIVATE).getBoolean("isOpen", false)) {
            this.startActivity(new Intent(this, ScrollActivity.class));
            this.finish();
        }
    }
}
