package adview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebView;

import adclient.AdListener;
import adclient.ClickProcessor;
import adutil.Logger;
import ads.LoadError;
import app.webview.MultiWebViewClient;
import com.google.android.gms.internal.ads.kt;

/**
 * Stand-in for the ad SDK's banner view (the SDK is not served here): no network. b() loads a small banner
 * page (one solid placeholder) whose gmsg:// messages MultiWebViewClient mode 2 handles, and relays them
 * to the banner listener.
 */
public final class AdWebView extends WebView {
    static final String PAGE = "<html><body style='margin:0;background:#455A64;color:#FFFFFF'>Ad"
            + "<script>location.href = 'gmsg://adResized?height=50';</script></body></html>";
    public final Context context;
    public AdListener adListener;
    public ClickProcessor adDataProcessor = new ClickProcessor();
    public kt bridge;

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setWebViewClient(new MultiWebViewClient(this, 2));
    }

    public String getAdUrlPrefix() {
        return "https://localhost/banner";
    }

    public void setAdHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    public void b(final i1.b_2 listener) {
        adListener = new AdListener() {
            @Override
            public void onAdLoadError(Object error) {
                listener.b((LoadError) error);
            }

            @Override
            public void onAdLoadFailed(int code) {
                Logger.warn("Banner failed to load, code " + code, null);
            }

            @Override
            public void onAdLoaded() {
                listener.h();
            }

            @Override
            public void onAdClicked() {
                Log.d("Ads", "Banner clicked.");
            }

            @Override
            public void onAdOpened() {
                Log.d("Ads", "Banner opened a page.");
            }
        };
        bridge = new kt(context);
        getSettings().setJavaScriptEnabled(true);
        loadDataWithBaseURL(getAdUrlPrefix(), PAGE, "text/html", "UTF-8", null);
    }
}
