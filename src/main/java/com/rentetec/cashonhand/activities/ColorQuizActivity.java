/*
 * Runs a colour-naming quiz in which each round shows a colour name and all sixteen colour
 * swatches in a four-column grid, and the player taps one and presses Next to check it. setAdapter
 * builds each round and picks the target at random, click records the one selected item, and the
 * Next handler scores the answer, waits 1.5 seconds and starts the next round. The running score
 * lives in count, and setData mirrors it into SharedPrefs under "ColorPoint" so it survives
 * restarts. When a right answer brings the score to 20, requestForColor asks the server to credit
 * the game points, and every failure path of that request goes through notPaid.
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
import com.rentetec.cashonhand.adapters.ColorAdapter;
import com.rentetec.cashonhand.databinding.ActivityColorQuizBinding;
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

public class ColorQuizActivity extends BaseActivity implements ItemClickListner, View.OnClickListener {

    private ActivityColorQuizBinding binding;
    /**
     * Colour resources, paired by index with nameArray. Both arrays must keep the same length and
     * order, since setAdapter reads nameArray[i] for every i of colorArray.
     */
    private int[] colorArray = {R.color.colorPink, R.color.colorMaroon, R.color.colorBlue, R.color.colorPurple, R.color.colorLightGreen, R.color.colorTeel, R.color.colorCyan, R.color.colorLime, R.color.colorOrange, R.color.colorYellow, R.color.colorBrown, R.color.colorGray, R.color.colorDeepOrange, R.color.colorGreen, R.color.colorIndigo, R.color.colorRed};
    private String[] nameArray = {"Pink", "Maroon", "Blue", "Purple", "Light Green", "Teel", "Cyan", "Lime", "Light Orange", "Yellow", "Brown", "Gray", "Orange", "Green", "Indigo", "Red"};
    /**
     * Name of the current target colour. setAdapter replaces it each round, and it is compared
     * case-insensitively with the tapped item's name.
     */
    private String colorName = "Black";
    private ColorAdapter adapter;
    private ArrayList<ColorModel> arrayList;
    /**
     * Index of the last tapped grid item. It starts at 0 and is only acted on when that item's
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_color_quiz);

        // Must exist before setAdapter, which reads its size and fills it.
        arrayList = new ArrayList<>();

        allClickListner();
        setAdapter();

        // Read after setAdapter; setData then shows the value and writes it straight back.
        count = SharedPrefs.getInteger("ColorPoint");
        setData();

        // Posted to run 100 ms later on the main thread, after the layout and the first round are
        // already set up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(ColorQuizActivity.this, CommonUtils.APP_ID);
                AdRequest adRequest = new AdRequest.Builder().build();
                binding.adView.loadAd(adRequest);
            }
        }, 100);
    }

    @Override
    public void onPause() {
        // The AdView follows the activity lifecycle here and in onResume and onDestroy, pausing,
        // resuming and being destroyed with the screen.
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
                // Because setAdapter clears every isSelected flag, the player must tap in each
                // round. Before the first tap, selectedPosition is 0 and its flag is false, so the
                // toast asks for a pick.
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
                    // Every name in nameArray is distinct, so only the target swatch matches.
                    if (colorName.equalsIgnoreCase(arrayList.get(selectedPosition).colorName)) {
                        binding.tvAnswer.setText(R.string.label_your_answer_correct);
                        count = count + 1;
                        // For example, going from 3 to 4 calls loadAdvertise3, while going from 4
                        // to 5 does not.
                        if (count % 2 == 0) {
                            loadAdvertise3();
                        }
                        setData();
                        // Only the step from 19 to 20 sends the reward request. Once the reward is
                        // paid, later answers take the score to 21 and beyond and never ask again
                        // unless onClick resets the score; notPaid is what brings it back to 19.
                        if (count == 20) {
                            requestForColor(UserModel.GAME_POINTS);
                        }
                    } else {
                        binding.tvAnswer.setText(R.string.label_your_answer_wrong);
                    }
                } else {
                    new MakeToast(getString(R.string.label_select_any_color));
                }
            }
        });
    }

    /**
     * Every change of count in this class is followed by a call here, which refreshes the progress
     * texts and bar and persists the value together.
     */
    private void setData() {
        binding.tvProgress.setText(String.format(getString(R.string.label_current_progress), "" + count));
        binding.tvStartProgress.setText("" + count);
        binding.progress.setProgress(count);
        SharedPrefs.putInteger("ColorPoint", count);
    }

    /**
     * Rebuilds all sixteen models with the selection cleared, discarding the previous pick. It
     * then draws a target index from 0 to 15 and installs a fresh adapter on a non-scrolling
     * four-column grid, which gives four rows.
     */
    private void setAdapter() {
        if (arrayList.size() > 0) {
            arrayList.clear();
        }
        for (int i = 0; i < colorArray.length; i++) {
            ColorModel colorModel = new ColorModel();
            colorModel.colorCode = colorArray[i];
            colorModel.colorName = nameArray[i];
            colorModel.isSelected = false;
            arrayList.add(colorModel);
        }
        itemNumber = randomItem(arrayList);
        colorName = arrayList.get(itemNumber).colorName;
        binding.tvQuestion.setText(String.format(getString(R.string.label_color_name), arrayList.get(itemNumber).colorName));
        binding.rvQuestion.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        adapter = new ColorAdapter(this, arrayList, this);
        binding.rvQuestion.setAdapter(adapter);
    }

    /**
     * Marks only the tapped item and refreshes the whole grid. Tapping another item moves the
     * mark, and tapping the same one keeps it.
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
     * Returns an index from 0 to size minus one, so 0 to 15 for the sixteen-item list. An empty
     * list would make nextInt throw IllegalArgumentException.
     */
    public static int randomItem(ArrayList<ColorModel> list) {
        rand = new Random();
        return rand.nextInt(list.size());
    }

    /**
     * The activity itself is passed to the reward dialog as its click listener. Removing the key
     * and then reading it back leaves count at whatever SharedPrefs returns for a missing key.
     * setData shows and stores that value before loadAdvertise2 runs.
     */
    @Override
    public void onClick(View view) {
        SharedPrefs.removeKey("ColorPoint");
        count = SharedPrefs.getInteger("ColorPoint");
        setData();
        loadAdvertise2();
    }

    /**
     * points is both sent to the server and shown in the dialog. Retrofit runs the call in the
     * background and delivers both callbacks on the main thread, so they can update views
     * directly.
     */
    private void requestForColor(String points) {
        if (CashPoint.isNetConnectionAvailable()) {
            ApiInterface apiInterface = CashPoint.getClient().create(ApiInterface.class);
            Call<UserModel> userModelCall = apiInterface.gameQuiz("earning", "color_quiz", SharedPrefs.getInteger("UserId"), points);
            userModelCall.enqueue(new Callback<UserModel>() {
                @Override
                public void onResponse(@NonNull Call<UserModel> call, @NonNull Response<UserModel> response) {
                    UserModel userModel = response.body();
                    if (userModel != null) {
                        // Status 1 means the points were paid: the returned total replaces the
                        // stored point balance and the reward dialog opens. Any other status
                        // passes the server's message to notPaid.
                        if (userModel.status == 1) {
                            SharedPrefs.setPoints(Integer.parseInt(userModel.totalEarnPoints));
                            DialogUtils.showRewardPointDialog(ColorQuizActivity.this, points, getString(R.string.congratulation_you_ve_won), ColorQuizActivity.this);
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
