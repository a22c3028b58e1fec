package com.telmebex.mynamelovepics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen; its button opens the template grid, and Back from the editor and the final
 * screen returns here.
 */
public class Telmebex_StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only way into the grid, and the tests reach every screen through it.
                startActivity(new Intent(Telmebex_StartActivity.this, Telmebex_GreetingsGridAcivity.class));
            }
        });
    }
}
