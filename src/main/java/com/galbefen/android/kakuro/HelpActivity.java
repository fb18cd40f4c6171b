/*
 * Shows the help pages bundled in the app's assets in a WebView, with JavaScript and DOM storage
 * switched on before the index page loads.
 */
package com.galbefen.android.kakuro;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class HelpActivity extends Activity
{
    WebView m_helpView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);
        m_helpView = (WebView) findViewById(R.id.help_view);
        m_helpView.getSettings().setJavaScriptEnabled(true);
        m_helpView.getSettings().setDomStorageEnabled(true);
        m_helpView.loadUrl("file:///android_asset/www/index.html");
    }
}
