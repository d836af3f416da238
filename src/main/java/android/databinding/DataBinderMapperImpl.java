/*
 * Turns this app's layout resource ids into generated binding objects and tag strings back into
 * layout ids. getDataBinder checks that the root view's tag equals the "layout/<name>_0" string
 * expected for the given id before it builds the binding. getLayoutId runs the same pairs in
 * reverse, and convertBrIdToString reads names from InnerBrLookup by index. Each layout must
 * appear in both switches with the identical tag string, or a view that getLayoutId accepts will
 * be rejected by getDataBinder, or the other way round.
 */
package android.databinding;

import android.view.View;

/**
 * Holds no state, so one instance can serve any number of calls from any caller.
 */
class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Needs no setup, since every lookup below is a static switch or a static array.
     */
    public DataBinderMapperImpl() {
    }

    /**
     * Builds a new binding on every call, with no caching, and has three outcomes: an unknown
     * layoutId gives null, a known id with a null tag throws RuntimeException, and a known id with
     * any other tag throws IllegalArgumentException. For example, activity_home with tag
     * "layout/activity_home_0" gives an ActivityHomeBinding, while the same id with tag
     * "layout/activity_login_0" throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // The tag is only read and checked for layouts that this mapper knows
        switch(layoutId) {
                // Every case repeats three steps: read the tag, reject null, then compare against
                // one exact string.
                case com.rentetec.cashonhand.R.layout.activity_color_quiz: {
                    final Object tag = view.getTag();
                    // The null test has to come first, because the equals call below returns false
                    // for null and would otherwise report it as an invalid tag with "Received:
                    // null" rather than a missing tag.
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    // The literal sits on the left of equals, and String.equals only matches
                    // another String, so a tag object of any other type always falls through to
                    // the exception.
                    if ("layout/activity_color_quiz_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityColorQuizBinding(bindingComponent, view);
                    }
                    // The message carries the tag's toString, which shows what the view actually
                    // held.
                    throw new IllegalArgumentException("The tag for activity_color_quiz is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_credit_history: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_credit_history_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityCreditHistoryBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_credit_history is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_emoji: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_emoji_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityEmojiBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_emoji is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_gift_voucher: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_gift_voucher_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityGiftVoucherBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_gift_voucher is invalid. Received: " + tag);
                }
                // The activity_home case works exactly like the others; the order of cases has no
                // effect on which binding is picked.
                case com.rentetec.cashonhand.R.layout.activity_home: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_home_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityHomeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_invite_friend: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_invite_friend_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityInviteFriendBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_login: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_login_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityLoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_more_apps: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_more_apps_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityMoreAppsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_more_apps is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_privacy_policy: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_privacy_policy_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityPrivacyPolicyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
                }
                // The layout id, the tag string and the binding class all spell regestation the
                // same way, and the tag must match the one in getLayoutId character for character.
                case com.rentetec.cashonhand.R.layout.activity_regestation: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_regestation_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityRegestationBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_regestation is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_setting: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_setting_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivitySettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_today_offer: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_today_offer_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityTodayOfferBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_today_offer is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.activity_verify_and_earn: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/activity_verify_and_earn_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.ActivityVerifyAndEarnBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_verify_and_earn is invalid. Received: " + tag);
                }
                // Dialog layouts go through the same tag check as activity layouts, so their
                // inflated root views must carry the same kind of tag.
                case com.rentetec.cashonhand.R.layout.dialog_alert: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/dialog_alert_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.DialogAlertBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
                }
                case com.rentetec.cashonhand.R.layout.dialog_reward_point: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/dialog_reward_point_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.DialogRewardPointBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_reward_point is invalid. Received: " + tag);
                }
                // This layout uses the dialogue_ prefix, not dialog_, and its tag string follows
                // the layout name exactly.
                case com.rentetec.cashonhand.R.layout.dialogue_forget_pass: {
                    final Object tag = view.getTag();
                    if (tag == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                    if ("layout/dialogue_forget_pass_0".equals(tag)) {
                        return new com.rentetec.cashonhand.databinding.DialogueForgetPassBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialogue_forget_pass is invalid. Received: " + tag);
                }
        }
        // Only reached when layoutId matches no case, so an unknown id gives null instead of an
        // exception.
        return null;
    }

    /**
     * Always returns null: none of these layouts is handled when the binding spans several root
     * views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        return null;
    }

    /**
     * Reverse lookup from tag to layout id, with 0 as the single not-found result.
     */
    @Override
    public int getLayoutId(String tag) {
        // Switching on a null String would throw NullPointerException, so null is turned into 0
        // here first.
        if (tag == null) {
            return 0;
        }
        // The case order here differs from getDataBinder's, which does not matter because a String
        // switch matches by value.
        switch(tag) {
            case "layout/activity_gift_voucher_0":
                return com.rentetec.cashonhand.R.layout.activity_gift_voucher;
            case "layout/activity_today_offer_0":
                return com.rentetec.cashonhand.R.layout.activity_today_offer;
            case "layout/activity_privacy_policy_0":
                return com.rentetec.cashonhand.R.layout.activity_privacy_policy;
            case "layout/activity_more_apps_0":
                return com.rentetec.cashonhand.R.layout.activity_more_apps;
            case "layout/activity_setting_0":
                return com.rentetec.cashonhand.R.layout.activity_setting;
            case "layout/dialog_reward_point_0":
                return com.rentetec.cashonhand.R.layout.dialog_reward_point;
            case "layout/dialog_alert_0":
                return com.rentetec.cashonhand.R.layout.dialog_alert;
            case "layout/activity_login_0":
                return com.rentetec.cashonhand.R.layout.activity_login;
            case "layout/dialogue_forget_pass_0":
                return com.rentetec.cashonhand.R.layout.dialogue_forget_pass;
            case "layout/activity_verify_and_earn_0":
                return com.rentetec.cashonhand.R.layout.activity_verify_and_earn;
            case "layout/activity_home_0":
                return com.rentetec.cashonhand.R.layout.activity_home;
            case "layout/activity_invite_friend_0":
                return com.rentetec.cashonhand.R.layout.activity_invite_friend;
            case "layout/activity_regestation_0":
                return com.rentetec.cashonhand.R.layout.activity_regestation;
            case "layout/activity_credit_history_0":
                return com.rentetec.cashonhand.R.layout.activity_credit_history;
            case "layout/activity_color_quiz_0":
                return com.rentetec.cashonhand.R.layout.activity_color_quiz;
            case "layout/activity_emoji_0":
                return com.rentetec.cashonhand.R.layout.activity_emoji;
            // An unknown tag breaks out and gets the same 0 as a null tag, so callers cannot tell
            // the two apart.
            default:
                break;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    /**
     * Being a nested static class, it is initialised only on first access, so the array is built
     * only when a BR id is first converted.
     */
    private static class InnerBrLookup {
        /**
         * Each index must equal a BR constant's value; BR._all is 0, which matches the "_all" at
         * position 0.
         */
        static String[] sKeys = new String[] {
            "_all"        };
    }
}
