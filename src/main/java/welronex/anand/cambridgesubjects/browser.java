package welronex.anand.cambridgesubjects;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * In-app browser: shows the page of the link it is started with, under a toolbar titled with the
 * subject name.
 */
public class browser extends AppCompatActivity {
    /**
     * The page link is passed under this extra key, and the toolbar title under "subjectname".
     */
    public static String urlKey = "url";
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout ll = new LinearLayout(this);
        toolbar bar = new toolbar(ll, this, getIntent().getStringExtra("subjectname"));

        webView = new WebView(this);
        // Links open in this WebView rather than in another app.
        webView.setWebViewClient(new WebViewClient());
        ll.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(ll);

        // getSupportActionBar only returns this toolbar's bar once it is set, so this must come
        // before addHomeButton.
        setSupportActionBar(bar.getToolbar());
        bar.addHomeButton(getSupportActionBar());
        // The client is already set, so the first load and its redirects stay in this view.
        webView.loadUrl(getIntent().getStringExtra(urlKey));
    }
}
