/*
 * Runs an emoji-naming quiz in which each round picks one of sixteen emoji at random, shows its
 * picture and its name in the question, and lays all sixteen out in a four-column grid for the
 * player to tap and confirm with Next. setAdapter builds each round, click records the single
 * selection, and the Next handler scores the answer, waits 1.5 seconds and starts a new round.
 * ColorModel is reused for the items, with colorCode holding a drawable id and colorName the
 * emoji's name. The score in count is persisted under "emojiPoint" by setData, and reaching 20
 * sends requestForEmoji, whose every failure path ends in notPaid.
 */
package com.rentetec.cashonhand.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;

import com.rentetec.cashonhand.CashPoint;
import com.rentetec.cashonhand.R;
import com.rentetec.cashonhand.adapters.EmojiAdapter;
import com.rentetec.cashonhand.databinding.ActivityEmojiBinding;
import com.rentetec.cashonhand.interfaces.ItemClickListner;
import com.rentetec.cashonhand.models.ColorModel;
import com.rentetec.cashonhand.models.UserModel;
import com.rentetec.cashonhand.utils.CommonUtils;
import com.rentetec.cashonhand.utils.DialogUtils;
import com.rentetec.cashonhand.utils.MakeToast;
import com.rentetec.cashonhand.utils.SharedPrefs;
import com.rentetec.cashonhand.wsutils.ApiInterface;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmojiActivity extends BaseActivity implements ItemClickListner, View.OnClickListener {

    private ActivityEmojiBinding binding;
    /**
     * Emoji drawables, paired by index with nameArray. Both arrays must keep the same length and
     * order, since setAdapter reads nameArray[i] for every i of emojiArray.
     */
    private int[] emojiArray = {R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4, R.drawable.emoji5, R.drawable.emoji6, R.drawable.emoji7, R.drawable.emoji8, R.drawable.emoji9, R.drawable.emoji10, R.drawable.emoji11, R.drawable.emoji12, R.drawable.emoji13, R.drawable.emoji14, R.drawable.emoji15, R.drawable.emoji16};
    private String[] nameArray = {"sad but relieved face", "face blowing a kiss", "face savoring food", "winking face with tongue", "face with tears of joy", "flushed face", "beaming face with smiling eyes", "grinning face", "hugging face", "money-mouth face", "neutral face", "pensive face", "smiling face with heart-eyes", "smiling face", "smirking face", " upside-down face"};
    /**
     * Name of the current target emoji despite the field name. setAdapter replaces it each round,
     * and it is compared case-insensitively with the tapped item's name.
     */
    private String colorName = "Black";
    private EmojiAdapter adapter;
    private ArrayList<ColorModel> arrayList;
    /**
     * Index of the last tapped item. It starts at 0 and is only acted on when that item's
     * isSelected flag is set, which setAdapter clears each round.
     */
    private int selectedPosition;
    private int itemNumber;
    /**
     * Replaced by a fresh Random on every randomItem call.
     */
    private static Random rand;
    /**
     * Number of correct answers so far. It is loaded from and saved to SharedPrefs and drives the
     * progress views and the reward at 20.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emoji);

        // Must exist before setAdapter, which reads its size and fills it.
        arrayList = new ArrayList<>();

        allClickListner();
        setAdapter();
        // Read after setAdapter; setData then shows the value and writes it straight back.
        count = SharedPrefs.getInteger("emojiPoint");
        setData();

        // Posted to run 100 ms later on the main thread, after the layout and the first round are
        // set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(EmojiActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);
    }

    @Override
    public void onPause() {
        // The AdView follows the activity lifecycle here and in onResume and onDestroy.
        if (binding.adView != null)
            binding.adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding.adView != null) {
            binding.adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (binding.adView != null)
            binding.adView.destroy();
        super.onDestroy();
    }

    private void allClickListner() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setAdapter clears every flag, so a tap is needed in each round. Before the first
                // tap, selectedPosition is 0 and its flag is false, so the toast asks for a pick.
                if (arrayList.get(selectedPosition).isSelected) {
                    binding.tvAnswer.setVisibility(View.VISIBLE);
                    // The button stays disabled for the 1.5 s that the verdict is shown, so one
                    // answer cannot be scored twice. The delayed task then hides the verdict and
                    // starts a new round.
                    binding.btnNext.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvAnswer.setVisibility(View.GONE);
                            binding.btnNext.setEnabled(true);
                            setAdapter();
                        }
                    }, 1500);

                    // Every name in nameArray is distinct, so only the target emoji matches.
                    if (colorName.equalsIgnoreCase(arrayList.get(selectedPosition).colorName)) {
                        binding.tvAnswer.setText(R.string.label_your_answer_correct);
                        count = count + 1;
                        // For example, going from 5 to 6 calls loadAdvertise3, while going from 6
                        // to 7 does not.
                        if (count % 2 == 0) {
                            loadAdvertise3();
                        }
                        setData();
                        // Only the step from 19 to 20 sends the reward request. After a paid
                        // reward the score moves past 20 and never asks again unless onClick
                        // resets it; notPaid is what brings it back to 19.
                        if (count == 20) {
                            requestForEmoji(UserModel.GAME_POINTS);
                        }
                    } else {
                        binding.tvAnswer.setText(R.string.label_your_answer_wrong);
                    }
                } else {
                    new MakeToast(getString(R.string.label_select_any_emoji));
                }
            }
        });
    }

    /**
     * Rebuilds all sixteen models with the selection cleared, then draws a target index from 0 to
     * 15. The target's picture goes into ivEmoji and its name into the question, and a fresh
     * adapter is installed on a non-scrolling four-column grid, which gives four rows.
     */
    private void setAdapter() {
        if (arrayList.size() > 0) {
            arrayList.clear();
        }
        for (int i = 0; i < emojiArray.length; i++) {
            ColorModel colorModel = new ColorModel();
            colorModel.colorCode = emojiArray[i];
            colorModel.colorName = nameArray[i];
            colorModel.isSelected = false;
            arrayList.add(colorModel);
        }
        itemNumber = randomItem(arrayList);
        colorName = arrayList.get(itemNumber).colorName;
        binding.ivEmoji.setImageResource(arrayList.get(itemNumber).colorCode);
        binding.tvQuestion.setText(String.format(getString(R.string.label_emoji_name), arrayList.get(itemNumber).colorName));
        binding.rvQuestion.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new EmojiAdapter(this, arrayList, this);
        binding.rvQuestion.setAdapter(adapter);
    }

    /**
     * Every change of count in this class is followed by a call here, which refreshes the progress
     * views and persists the value together.
     */
    private void setData() {
        binding.tvProgress.setText(String.format(getString(R.string.label_current_progress), "" + count));
        binding.tvStartProgress.setText("" + count);
        binding.progress.setProgress(count);
        SharedPrefs.putInteger("emojiPoint", count);
    }

    /**
     * Marks only the tapped item and refreshes the whole grid. Tapping another item moves the
     * mark.
     */
    @Override
    public void click(int position) {
        selectedPosition = position;
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == selectedPosition) {
                arrayList.get(i).isSelected = true;
            } else {
                arrayList.get(i).isSelected = false;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns an index from 0 to size minus one, so 0 to 15 here. An empty list would make nextInt
     * throw IllegalArgumentException.
     */
    public static int randomItem(ArrayList<ColorModel> list) {
        rand = new Random();
        return rand.nextInt(list.size());
    }

    /**
     * The activity is passed to the reward dialog as its click listener. Removing the key and then
     * reading it back leaves count at whatever SharedPrefs returns for a missing key, and setData
     * shows and stores that value before loadAdvertise2 runs.
     */
    @Override
    public void onClick(View view) {
        SharedPrefs.removeKey("emojiPoint");
        count = SharedPrefs.getInteger("emojiPoint");
        setData();
        loadAdvertise2();
    }

    /**
     * points is both sent to the server as the game's reward and shown in the dialog. Retrofit
     * delivers both callbacks on the main thread, so they can update views directly.
     */
    private void requestForEmoji(String points) {
        if (CashPoint.isNetConnectionAvailable()) {
            ApiInterface apiInterface = CashPoint.getClient().create(ApiInterface.class);
            Call<UserModel> userModelCall = apiInterface.gameQuiz("earning", "emozi_quiz", SharedPrefs.getInteger("UserId"), points);
            userModelCall.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        // Status 1 means the points were paid: the returned total replaces the
                        // stored balance and the reward dialog opens. Any other status passes the
                        // server's message to notPaid.
                        if (userModel.status == 1) {
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                            DialogUtils.showRewardPointDialog(EmojiActivity.this, points, getString(R.string.congratulation_you_ve_won), EmojiActivity.this);
                        } else {
                            notPaid(userModel.message);
                        }
                    } else {
                        notPaid(getString(R.string.label_please_try_again_later));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UserModel> call, @NonNull Throwable t) {
                    Log.e("====", t.toString());
                    notPaid(getString(R.string.label_please_try_again_later));
                }
            });
        } else {
            // With no connection nothing is sent, and the score is still set back through notPaid.
            notPaid(getString(R.string.label_check_internet));
        }
    }

    /** The reward was not paid: says why and keeps the progress, so that the next right answer asks again. */
    private void notPaid(String message) {
        new MakeToast(message);
        // Nineteen is one short of the reward threshold checked in the Next handler.
        count = 19;
        setData();
    }
}
