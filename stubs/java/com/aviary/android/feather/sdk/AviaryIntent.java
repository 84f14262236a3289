// Stand-in for the Aviary SDK's com.aviary.android.feather.sdk.AviaryIntent (served by no registry):
// builds the Intent that starts FeatherActivity, with the same extras as a direct start.
package com.aviary.android.feather.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.aviary.android.feather.sdk.internal.headless.utils.MegaPixels;

public class AviaryIntent {

    public static class Builder {

        private final Intent intent;

        public Builder(Context context) {
            intent = new Intent(context, FeatherActivity.class);
        }

        public Builder setData(Uri data) {
            intent.setData(data);
            return this;
        }

        /** The output is a file: a Uri with or without the file scheme. */
        public Builder withOutput(Uri output) {
            intent.putExtra(FeatherActivity.EXTRA_OUTPUT, output.getPath());
            return this;
        }

        public Builder withOutputFormat(Bitmap.CompressFormat format) {
            intent.putExtra("output-format", format);
            return this;
        }

        public Builder withOutputQuality(int quality) {
            intent.putExtra("output-quality", quality);
            return this;
        }

        public Builder withOutputSize(MegaPixels size) {
            intent.putExtra("output-hires-megapixels", size);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
