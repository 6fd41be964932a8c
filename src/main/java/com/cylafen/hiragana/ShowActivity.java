/*
 * Shows one kana with its romaji and example text, lets the user rate it with a color, and plays
 * its sound. The kana type and index come from the launching intent, and kanaService supplies the
 * kana for a type and index. colorService both stores and returns each kana's color. After any
 * change of kana, updateView must run so the saved color is loaded and applied to the header and
 * kana text, and play then starts that kana's sound on a background task.
 */
package com.cylafen.hiragana;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylafen.colorhiragana.models.Kana;
import com.cylafen.colorhiragana.models.KanaType;
import com.cylafen.colorhiragana.service.ColorService;
import com.cylafen.colorhiragana.service.KanaService;
import com.cylafen.colorhiragana.utils.KColor;

import roboguice.inject.InjectView;

public class ShowActivity extends BaseActivity implements View.OnTouchListener {

    @InjectView(R.id.layoutCHeader)
    RelativeLayout layoutCHeader;

    @InjectView(R.id.tvKana)
    TextView tvKana;
    @InjectView(R.id.tvRomaji)
    TextView tvRomaji;
    @InjectView(R.id.tvExample)
    TextView tvExample;

    @InjectView(R.id.btnPlay)
    ImageButton btnPlay;

    @InjectView(R.id.btnEasy)
    Button btnEasy;
    @InjectView(R.id.btnNormal)
    Button btnNormal;
    @InjectView(R.id.btnHard)
    Button btnHard;
    @InjectView(R.id.btnPass)
    Button btnPass;

    @InjectView(R.id.btnBack)
    Button btnBack;

    @InjectView(R.id.btnPrev)
    ImageButton btnPrev;
    @InjectView(R.id.btnNext)
    ImageButton btnNext;

    @InjectView(R.id.btnSyn)
    Button btnSyn;

    MediaPlayer mediaPlayer;
    KanaService kanaService;
    ColorService colorService;
    /**
     * Type the screen was opened with; it alone sets the range that prev and next move through.
     */
    private int kanaType;
    /**
     * Type currently shown, changed only by the sync button; next and prev still load from
     * kanaType, so after a switch they return to the original type.
     */
    private int otherType;
    /**
     * Position within the type; the same index is used when switching to the other type.
     */
    int index;
    Kana kana;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show);

        kanaService = new KanaService(this);
        colorService = new ColorService(this);

        // Both extras default to -1 when the intent lacks them.
        kanaType = getIntent().getIntExtra(K_TYPE, -1);
        // Starts equal to kanaType so the first sync press switches away from the opened type.
        otherType = kanaType;
        index = getIntent().getIntExtra(K_INDEX, -1);
        kana = kanaService.getKana(kanaType, index);

        updateView();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        play();

        btnEasy.setOnClickListener(btnColorOnClickListener);
        btnNormal.setOnClickListener(btnColorOnClickListener);
        btnHard.setOnClickListener(btnColorOnClickListener);
        btnPass.setOnClickListener(btnColorOnClickListener);

        btnSyn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press applies getOpType to the type now shown and keeps the current index.
                otherType = KanaType.getOpType(otherType);
                kana = kanaService.getKana(otherType, index);
                updateView();
                play();
            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prev();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                play();
            }
        });

        initAdLayout();
    }

    /**
     * Shared by all four rating buttons. It sets the color by view id, saves the kana and redraws.
     * An unmatched id leaves the color as it was but still saves the kana.
     */
    private View.OnClickListener btnColorOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnEasy:
                    kana.color = KColor.COLOR_GREEN;
                    break;
                case R.id.btnNormal:
                    kana.color = KColor.COLOR_YELLOW;
                    break;
                case R.id.btnHard:
                    kana.color = KColor.COLOR_RED;
                    break;
                case R.id.btnPass:
                    kana.color = KColor.COLOR_BLACK;
                    break;
                default:
                    break;
            }
            // Must come before updateView, which overwrites kana.color with the value read back
            // from colorService.
            colorService.addColorKana(kana);
            updateView();
        }
    };

    private void updateView() {
        // Every kana shown takes its saved color, as the header and kana text colors come from it.
        kana.color = colorService.getColor(kana.kana);
        tvKana.setText(kana.kana);
        tvRomaji.setText(kana.romaji);
        tvExample.setText(kana.dictString());
        setLayoutCHeaderAndTvColor(kana);
    }

    private void setLayoutCHeaderAndTvColor(Kana k) {
        // A color matching none of the cases leaves the header and kana text with their previous
        // colors.
        switch (k.color) {
            case KColor.COLOR_BLACK:
                layoutCHeader.setBackgroundColor(getResources().getColor(R.color.c_black));
                tvKana.setTextColor(getResources().getColor(R.color.c_black));
                break;
            case KColor.COLOR_GREEN:
                layoutCHeader.setBackgroundColor(getResources().getColor(R.color.c_green));
                tvKana.setTextColor(getResources().getColor(R.color.c_green));
                break;
            case KColor.COLOR_YELLOW:
                layoutCHeader.setBackgroundColor(getResources().getColor(R.color.c_yellow));
                tvKana.setTextColor(getResources().getColor(R.color.c_yellow));
                break;
            case KColor.COLOR_RED:
                layoutCHeader.setBackgroundColor(getResources().getColor(R.color.c_red));
                tvKana.setTextColor(getResources().getColor(R.color.c_red));
                break;
            default:
                break;
        }
    }

    private void play() {
        // The romaji is used as the name of a raw sound resource.
        String sound = kana.romaji;
        // "do" is a Java keyword and cannot be used as a resource name
        if (sound.equals("do")) {
            sound = "doo";
        }
        // Starts a new task on each call, so resource lookup and playback run off the UI thread.
        new SpeechTask().execute(sound);
    }

    private void next() {
        // The last valid index is countType minus one; with a count of 46, index stops at 45 and a
        // further press only shows the end toast.
        if (index < kanaService.countType(kanaType) - 1) {
            index++;
            kana = kanaService.getKana(kanaType, index);
            updateView();
            play();
        } else {
            Toast.makeText(this, getString(R.string.is_end),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void prev() {
        // Index 0 is the lower bound; pressing prev there only shows the start toast.
        if (index > 0) {
            index--;
            kana = kanaService.getKana(kanaType, index);
            updateView();
            play();
        } else {
            Toast.makeText(this, getString(R.string.is_start),
                    Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 播放音效
     */
    private class SpeechTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                // getIdentifier returns 0 when no raw resource has this name, and then nothing
                // plays.
                int mp3Id = getResources().getIdentifier(params[0], "raw", getPackageName());
                if (mp3Id != 0) {
                    // Releases the previous player before replacing it, so only the newest sound's
                    // player is kept.
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = MediaPlayer.create(ShowActivity.this, mp3Id);
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                }
            } catch (Exception ex) {
            }
            // The result is unused; the task has no onPostExecute.
            return null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the color service and any player before the activity is torn down.
        colorService.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch event unconsumed, so it continues to normal handling.
        return false;
    }


}
