package com.torsavex.keyboardthemes.sweetcupcakekeyboard.hyperpush;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.br;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.MainActivity;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.R;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.NetService;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.request.SettingsRequest;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.api.response.HyperpushResponse;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.ApplyUtils;
import com.torsavex.keyboardthemes.sweetcupcakekeyboard.util.Global;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fetches pushes when the alarm fires, posts the one subclasses pick and keeps the alarm chain
 * going. The fire time of the pending alarm is kept under KEY_ALARM, the pushed ids under KEY_SEEN.
 */
public abstract class BaseHyperpushHandler {

    /**
     * Intent extra holding the pushed HyperpushItem as gson JSON (read by MainActivity and
     * ThemesActivity).
     */
    public static final String KEY_HYPERPUSH_ITEM = "hyperpush_item";

    protected InputMethodManager imeManager;
    private Context mContext;

    protected BaseHyperpushHandler(Context context) {
        mContext = context.getApplicationContext();
        imeManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Picks the item to push from the response, or null when none fits.
     */
    public abstract HyperpushItem getBestItem(HyperpushResponse hyperpushResponse);

    private SharedPreferences getPrefs() {
        return mContext.getSharedPreferences(HyperpushConsts.SHAREDPREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Ids of the items already pushed.
     */
    public List<String> getStoreSeenItems() {
        return new ArrayList<String>(getPrefs().getStringSet(HyperpushConsts.KEY_SEEN, new HashSet<String>()));
    }

    private void storeSeenItem(String id) {
        Set<String> seen = new HashSet<String>(getStoreSeenItems());
        seen.add(id);
        getPrefs().edit().putStringSet(HyperpushConsts.KEY_SEEN, seen).commit();
    }

    /**
     * True when the item names packages to check and all of them are installed.
     */
    public boolean arePackagesInstalled(HyperpushItem item, Context context) {
        if (item.check_packages == null || item.check_packages.isEmpty()) return false;
        for (String pkg : item.check_packages) {
            if (!isPackageInstalled(pkg, context)) return false;
        }
        return true;
    }

    /**
     * Hard install and the keyboard customization kinds need the keyboard installed and set.
     */
    public boolean isCustomizationPush(HyperpushItem item) {
        return HyperpushConsts.TYPE_HARD_INSTALL.equals(item.type)
                || HyperpushConsts.TYPE_GO_BACKGROUND.equals(item.type)
                || HyperpushConsts.TYPE_GO_FONT.equals(item.type)
                || HyperpushConsts.TYPE_GO_SOUND.equals(item.type);
    }

    public boolean isPackageInstalled(String packageName, Context context) {
        return ApplyUtils.isPackageInstalled(context, packageName);
    }

    /**
     * Fetches the pushes, posts the best one and schedules the next alarm from the response's
     * frequency (seconds; none when 0). A failed fetch leaves the kept time behind, so the next
     * app start re-arms.
     */
    public void handleAlarmTriggered() {
        SettingsRequest r = Global.buildSettingsRequest(mContext);
        NetService.getRestApi("direct", mContext).getHyperpush(r.tv, r.t, r.l, r.c, r.cr, r.e, r.ds, r.dst, r.s,
                HyperpushConsts.MAX_TEMPLATE_VERESION, new Callback<HyperpushResponse>() {
                    @Override
                    public void success(HyperpushResponse response, Response raw) {
                        HyperpushItem item = response.list == null ? null : getBestItem(response);
                        if (item != null) {
                            showNotification(item);
                            storeSeenItem(item.id);
                        }
                        if (response.frequency > 0) scheduleAlarm(response.frequency);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                    }
                });
    }

    /**
     * Re-arms the pending alarm at its kept time (after a reboot); a passed time fires at once.
     */
    public void restartCurrentAlarm() {
        long time = getPrefs().getLong(HyperpushConsts.KEY_ALARM, 0);
        if (time != 0) {
            scheduleAlarm(DateUtils.diffInSeconds(new Date(), new Date(time)));
        }
    }

    /**
     * Arms the first alarm frequency seconds from now, unless one is kept and still ahead. A
     * frequency of 0 (none in the settings) arms nothing.
     */
    public void scheduleFirstAlarm(int frequency) {
        if (frequency > 0 && getPrefs().getLong(HyperpushConsts.KEY_ALARM, 0) <= System.currentTimeMillis()) {
            scheduleAlarm(frequency);
        }
    }

    private void scheduleAlarm(long seconds) {
        long time = DateUtils.setDelayNotification(null, seconds, mContext).getTimeInMillis();
        getPrefs().edit().putLong(HyperpushConsts.KEY_ALARM, time).commit();
    }

    /**
     * Posts the item's title and text; a tap opens MainActivity, routed by hyper_type.
     */
    protected void showNotification(HyperpushItem item) {
        Intent intent = new Intent(mContext, MainActivity.class);
        intent.putExtra(HyperpushConsts.HYPERPUSH_TYPE, item.type);
        intent.putExtra(KEY_HYPERPUSH_ITEM, new Gson().toJson(item));
        if (item.interstitials_on != null) {
            intent.putExtra(HyperpushConsts.HYPERPUSH_AD_BEHAVIOUR, new Gson().toJson(item.interstitials_on));
        }
        int id = item.id.hashCode();
        PendingIntent pIntent = PendingIntent.getActivity(mContext, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        br builder = new br(mContext)
                .a(R.drawable.ic_notification)
                .a(item.title)
                .b(item.text)
                .a(pIntent)
                .a(true);
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.a());
    }
}
