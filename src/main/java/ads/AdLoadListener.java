/*
 * Logs a fixed message under the tag AD_LOG when b receives a LoadError, and another fixed message
 * when h is called; neither callback touches any state.
 */
package ads;

import android.util.Log;

public final class AdLoadListener extends i1.b_2 {
    @Override
    public final void b(LoadError loadAdError) {

        Log.d("AD_LOG",
                "\u0641\u0634\u0644 \u062a\u062d\u0645\u064a\u0644 \u0627\u0644\u0625\u0639\u0644\u0627\u0646 \u0627\u0644\u0623\u0648\u0644.");
    }

    @Override
    public final void h() {
        Log.d("AD_LOG",
                "\u0627\u0644\u0625\u0639\u0644\u0627\u0646 \u0627\u0644\u0623\u0648\u0644 \u062a\u0645 \u062a\u062d\u0645\u064a\u0644\u0647.");
    }
}
