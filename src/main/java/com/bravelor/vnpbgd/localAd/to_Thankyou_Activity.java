/*
 * Closing screen reached after the user confirms exit: back press and the yes button call
 * finishAffinity, and the no button opens the home screen again. The other buttons rate or share
 * the app, open the more-apps screen, or open the gift link when the gift is enabled.
 */
package com.bravelor.vnpbgd.localAd;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.promo.app.common.AbstractClickListener;
import lib.promo.app.common.AppUtils;

import com.bravelor.vnpbgd.R;

public class to_Thankyou_Activity extends AppCompatActivity {

    public ImageView giftImage;
    public TextView yesButton, noButton;
    private LinearLayout rateLayout, shareLayout, moreLayout;

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task with the same
        // affinity, so back leaves the app instead of returning to the home screen.
        finishAffinity();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_act_thankyou);
        rateLayout = findViewById(R.id.rate);
        noButton = findViewById(R.id.No);
        yesButton = findViewById(R.id.yes);
        moreLayout = findViewById(R.id.more);
        shareLayout = findViewById(R.id.share);
        giftImage = findViewById(R.id.gift);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a new to_Start_Activity with no flags, so this screen stays below it in
                // the back stack.
                startActivity(new Intent(to_Thankyou_Activity.this, to_Start_Activity.class));
            }
        });
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAffinity();
            }

        });
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.rateApp(to_Thankyou_Activity.this);
            }

        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View view) {
                AppUtils.shareApp(to_Thankyou_Activity.this);
            }
        });
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(to_Thankyou_Activity.this, to_More_Activity.class));
            }
        });
        // INVISIBLE keeps the gift icon's space, so the layout does not shift when the gift is
        // off.
        if (new AppUtils().isGiftEnabled(this)) {
            giftImage.setVisibility(View.VISIBLE);
        } else {
            giftImage.setVisibility(View.INVISIBLE);
        }
        giftImage.setOnClickListener(new AbstractClickListener() {
            @Override
            public void onViewClick(View view) {
                AppUtils.openGift(to_Thankyou_Activity.this);
            }
        });
        // This listener replaces the one set on rateLayout above; both call rateApp, so a tap has
        // the same result.
        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.rateApp(to_Thankyou_Activity.this);
            }
        });
    }
}
