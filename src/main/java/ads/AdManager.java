/*
 * Drives interstitial ads for MainActivity with delayed AdTask steps, most of them posted on the
 * shared handler. The constructor queues a first load after 25 seconds. loadInterstitial starts a
 * load only when none is running and no ad is on screen, flags it with adLoading and arms a
 * 10-second timeout. retryLoad and scheduleNextLoad decide whether to try again in 10 seconds or
 * check again in 90. showAdIfAllowed puts a 15-second countdown dialog in front of the ad, and
 * presentAd shows the ad and persists the count and consent in the AdPrefs preferences.
 */
package ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import ads.AdCallback;
import ads.LoadRequest;
import builders.ParamsBuilder;
import com.web_annonces.MainActivity;
import com.web_annonces.R;
import interstitial.InterstitialHandle;
import tasks.DispatchTask;
import timers.CountdownTask;

public final class AdManager {
    public final MainActivity activity;
    public final SharedPreferences prefs;
    /**
     * Queue for the delayed AdTask steps; nothing here removes posts, so each step rechecks
     * adShowing and adLoading when it finally runs.
     */
    public final Handler handler = new Handler();
    public InterstitialHandle interstitialAd;
    public String adUnitId;
    public boolean loadRequested;
    public Dialog progressDialog;
    /**
     * Nothing in the shown code sets this to true; while it is true, loads are deferred by 90
     * seconds and no second ad is shown.
     */
    public boolean adShowing = false;
    /**
     * While true, loadInterstitial does nothing and retryLoad refuses; the 10-second timeout task
     * clears it if the load is still pending.
     */
    public boolean adLoading = false;
    /**
     * Number of presentAd runs, persisted as AdCount and restored by the constructor; from 4
     * upward the countdown dialog is skipped.
     */
    public int adCount;
    /**
     * Attempts in the current retry window; retryLoad resets it to 0 once more than 60 seconds
     * have passed since lastRetryTime.
     */
    public int retryCount = 0;
    public long lastRetryTime = 0L;
    /**
     * -1 means unset; AdTask case 3 force-shows once at least 60 seconds have passed since a
     * positive value, and presentAd resets it to -1.
     */
    public long adReadyTime;
    public long failureTime;
    public boolean forceShown;
    public String pendingUrl;
    public boolean tasksStopped;
    /**
     * Static, so only one countdown dialog is allowed at a time across AdManager instances; set
     * when the dialog opens and cleared by ConsentClickListener.
     */
    public static boolean countdownShowing;
    public final DispatchTask timeoutTask;

    public AdManager(MainActivity activity) {
        this.adReadyTime = -1L;
        this.failureTime = -1L;
        this.forceShown = false;
        this.timeoutTask = new DispatchTask(this, 5);
        this.activity = activity;
        this.prefs = activity.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
        this.adCount = this.prefs.getInt("AdCount", 0);
        // First load 25 seconds after construction, with a kind-0 AdLoadCallback.
        this.handler.postDelayed(new AdTask(this, 0), 25000L);
    }

    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

    }

    /**
     * Starts an interstitial load unless an ad is on screen, a load is running, or the current
     * intent's data ends in /item/new; the callback may be null when AdTask case 4 calls this.
     */
    public final void loadInterstitial(AdCallback fullScreenContentCallback) {
        if (this.adShowing) {
            Log.d("AdLoadingDialog", "إعلان قيد العرض، تأجيل محاولة التحميل.");
            // AdTask case 1 runs scheduleNextLoad, which keeps polling every 90 seconds while the
            // ad shows.
            this.handler.postDelayed(new AdTask(this, 1), 90000L);
        } else {
            // A call made while a load is pending falls through and does nothing, so a second
            // concurrent load is not started.
            if (!this.adLoading && !this.adShowing && !this.adLoading) {
                Activity currentActivity = this.activity;
                // instanceof also rejects a null activity.
                if (currentActivity instanceof Activity) {
                    String dataString = currentActivity.getIntent().getDataString();
                    if (dataString != null && dataString.endsWith("/item/new")) {
                        Log.d("AdLoadingDialog", "الإعلان مؤجل لأن المستخدم في صفحة /item/new.");
                        // Skipped rather than started; scheduleNextLoad tries again in 90 seconds.
                        this.scheduleNextLoad();
                        return;
                    }
                }

                // Set before the load call so repeated calls and retryLoad refuse until the load
                // ends or the timeout clears the flag.
                this.adLoading = true;
                LoadRequest request = new LoadRequest(new ParamsBuilder(23));
                Context context = this.activity;
                String unitId = context.getString(R.string.interstitial_ad_unit_id);
                // Fires a retry if loading takes longer than 10 seconds.
                Handler timeoutHandler = new Handler();
                // AdTask case 2 acts only if adLoading is still true when it fires.
                timeoutHandler.postDelayed(new AdTask(this, 2), 10000L);
                InterstitialHandle.load(context, unitId, request, new InterstitialLoadCallback(this, timeoutHandler, fullScreenContentCallback, 1));
            }

        }
    }

    public final void retryLoad() {
        long now = System.currentTimeMillis();
        // Refused without queuing anything while an ad shows or a load runs.
        if (!this.adShowing && !this.adLoading) {
            // Example: retries at 0, 20 and 40 seconds raise retryCount to 3; a call at 50 seconds
            // schedules the next load in 90 seconds instead, and a call at 101 seconds, more than
            // 60 seconds after the last retry, resets the count and retries.
            if (now - this.lastRetryTime > 60000L) {
                this.retryCount = 0;
            }

            if (this.retryCount < 3) {
                ++this.retryCount;
                this.lastRetryTime = now;
                Log.d("AdLoadingDialog", "محاولة إعادة تحميل الإعلان بعد 10 ثوان\u064d.");
                // AdTask case 5 loads with a kind-1 callback, or reschedules if a load started in
                // the meantime.
                this.handler.postDelayed(new AdTask(this, 5), 10000L);
            } else {
                Log.d("AdLoadingDialog", "تجاوز الحد الأقصى للمحاولات في الدقيقة. جدولة المحاولة التالية.");
                this.scheduleNextLoad();
            }

        } else {
            Log.d("AdLoadingDialog", "إعلان قيد العرض أو التحميل. تأجيل إعادة المحاولة.");
        }
    }

    public final void scheduleNextLoad() {
        // While an ad shows, this method polls itself every 90 seconds through AdTask case 1.
        if (this.adShowing) {
            Log.d("AdLoadingDialog", "الإعلان لا يزال معروضًا. إعادة جدولة الإعلان التالي.");
            this.handler.postDelayed(new AdTask(this, 1), 90000L);
        } else if (!this.adLoading && this.interstitialAd == null) {
            Log.d("AdLoadingDialog", "جدولة تحميل الإعلان التالي بعد 90 ثانية.");
            this.handler.postDelayed(new AdTask(this, 4), 90000L);
        } else {
            Log.d("AdLoadingDialog", "الإعلان قيد التحميل أو العرض، سيتم إعادة الجدولة لاحقًا.");
            this.handler.postDelayed(new AdTask(this, 1), 90000L);
        }

    }

    public final void showAdIfAllowed() {
        if (this.activity instanceof Activity && !this.activity.isFinishing()) {
            // Once consent is stored, every later call with a valid activity goes straight to
            // presentAd and skips the countdown.
            if (this.prefs.getBoolean("UserAgree", false)) {
                Log.d("AdLoadingDialog", "المستخدم وافق بالفعل، تخطي عرض الإعلان.");
                this.presentAd();
            } else if (this.adShowing) {
                Log.d("AdLoadingDialog", "الإعلان قيد العرض حاليا\u064b. لا يمكن عرض إعلان آخر.");
            } else if (this.interstitialAd == null) {
                Log.d("AdLoadingDialog", "Interstitial Ad is null. Cannot show ad.");
                this.scheduleNextLoad();
            } else {
                Activity currentActivity = this.activity;
                if (!(currentActivity instanceof Activity) || currentActivity.isFinishing()) {
                    Log.d("AdLoadingDialog", "Activity context is not valid. Cannot show countdown dialog.");
                    return;
                }

                if (this.adShowing) {
                    Log.d("AdLoadingDialog", "الإعلان قيد العرض بالفعل. لا يمكن عرض إعلان آخر.");
                } else if (countdownShowing) {
                    Log.d("AdLoadingDialog", "حوار العد التنازلي قيد العرض بالفعل. لا يمكن عرض حوار آخر.");
                } else if (this.prefs.getBoolean("UserAgree", false)) {
                    Log.d("AdLoadingDialog", "المستخدم وافق بالفعل. لن يتم عرض الحوار مرة أخرى.");
                } else if (this.adCount >= 4) {
                    Log.d("AdLoadingDialog", "تم عرض الحوار أكثر من 4 مرات، عرض الإعلان مباشرة.");
                    this.presentAd();
                } else {
                    // Set before the dialog shows so a second call cannot open another one.
                    countdownShowing = true;
                    final Dialog dialog = new Dialog(currentActivity);
                    dialog.setContentView(R.layout.dialog_countdown);
                    dialog.setCancelable(false);
                    TextView countdownText = dialog.findViewById(R.id.countdown_text);
                    Button agreeButton = dialog.findViewById(R.id.countdown_button);
                    // One-element array so the task that receives it can change the remaining
                    // seconds, starting at 15.
                    final int[] secondsLeft = new int[]{15};
                    countdownText.setText(currentActivity.getString(R.string.countdown_message, new Object[]{secondsLeft[0]}));
                    Handler countdownHandler = new Handler();
                    // First tick after one second; the same handler goes to the consent listener,
                    // which removes its pending posts.
                    countdownHandler.postDelayed(new CountdownTask(this, secondsLeft, countdownText, countdownHandler, dialog, 4), 1000L);
                    agreeButton.setOnClickListener(new ConsentClickListener(this, countdownHandler, dialog));
                    dialog.show();
                }
            }

        } else {
            Log.d("AdLoadingDialog", "Activity context is not valid. Cannot show ad.");
        }
    }

    /**
     * Opens a progress dialog in place of any still open, shows the held ad, and always counts the
     * attempt and records consent, even when there is no ad.
     */
    public final void presentAd() {
        Activity currentActivity = this.activity;
        if (currentActivity instanceof Activity && !currentActivity.isFinishing()) {
            // Replaces any dialog still open so only one progress dialog is referenced.
            this.dismissProgressDialog();
            this.progressDialog = new Dialog(currentActivity);
            this.progressDialog.setContentView(R.layout.dialog_ad_progress);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        } else {
            Log.d("AdLoadingDialog", "Activity context is not valid.");
        }

        if (this.interstitialAd != null) {
            if (this.adShowing) {
                Log.d("AdLoadingDialog", "الإعلان قيد العرض. لا يمكن عرض إعلان آخر.");
                // This early return skips the count and consent updates below.
                return;
            }

            this.interstitialAd.show(currentActivity);
            this.interstitialAd.setDisplayCallback(new FullScreenAdCallback(this, 2));
        } else {
            Log.d("AdLoadingDialog", "Interstitial Ad is null. Cannot show ad.");
            this.dismissProgressDialog();
            // Without an ad, the progress dialog is closed and a load is scheduled.
            this.scheduleNextLoad();
        }

        ++this.adCount;
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("AdCount", this.adCount);
        editor.apply();
        // Clearing adReadyTime stops AdTask case 3 from forcing a show.
        this.adReadyTime = -1L;
        editor = this.prefs.edit();
        // With UserAgree true, showAdIfAllowed calls presentAd directly from then on.
        editor.putBoolean("UserAgree", true);
        editor.apply();
        Log.d("AdLoadingDialog", "تم تخزين موافقة المستخدم.");
    }
}
