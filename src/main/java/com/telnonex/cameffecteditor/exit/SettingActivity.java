package com.telnonex.cameffecteditor.exit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telnonex.cameffecteditor.R;
import com.telnonex.cameffecteditor.stnemgarf.SettingFragment;

/** Shows SettingFragment with the "Exit Dialog" extra as its "Dialog". */
public class SettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SettingFragment settingFragment = new SettingFragment();
        Bundle args = new Bundle();
        // When the "Exit Dialog" extra is absent, "Dialog" holds null.
        args.putString("Dialog", getIntent().getStringExtra("Exit Dialog"));
        settingFragment.setArguments(args);
        // replace leaves one SettingFragment in MainContainer even when onCreate runs again.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainContainer, settingFragment).commit();
    }
}
