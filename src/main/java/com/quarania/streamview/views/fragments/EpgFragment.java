/*
 * Shows a programme guide for one day in an Epg view, with a date label that picks the day and an
 * empty view that retries. The label text, in MM/dd/yyyy, is the one record of the chosen day:
 * updateDataByDate sends it to the presenter with the stored ID, TOKEN and SUB_PROFILE and the
 * device time zone. showEpg reads the label again to tell the Epg view whether the day is today
 * and to give it that day's start stamp. The first request is made in onResume, once per created
 * view; later ones come from the date picker, the empty view and the reset button. Clicking a
 * channel or an event posts "STOP" on the notification_control bus and opens the player for that
 * channel.
 */
package com.quarania.streamview.views.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarania.streamview.data.base.BaseFragment;
import com.quarania.streamview.data.bean.EpgChannel;
import com.quarania.streamview.data.bean.EpgCluster;
import com.quarania.streamview.data.bean.EpgEvent;
import com.quarania.streamview.data.bean.VideoItem;
import com.quarania.streamview.data.contact.EpgContact;
import com.quarania.streamview.data.presenter.EpgPresenter;
import com.quarania.streamview.data.remote.EpgRemoteDataSource;
import com.quarania.streamview.utils.L;
import com.quarania.streamview.utils.SharedPref;
import com.quarania.streamview.utils.Utils;
import com.quarania.streamview.utils.epg.Epg;
import com.quarania.streamview.utils.epg.EpgClickListener;
import com.quarania.streamview.utils.epg.EpgUtil;
import com.quarania.streamview.views.activities.EpgBlockedPlayerActivity;
import com.quarania.streamview.views.services.LiveDataBus;
import com.wang.avi.AVLoadingIndicatorView;

import fj.com.walesi.cmsapp.R;
import fj.com.walesi.cmsapp.databinding.FragmentEpgBinding;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class EpgFragment extends BaseFragment implements EpgContact.View {
    private static String LOG_TAG = "EpgFragment";
    /**
     * Set in onCreateView and cleared after the first load in onResume, so each new view loads
     * once.
     */
    private boolean isFirstLoad = true;
    FragmentEpgBinding binding;
    TextView dateView, emptyView;
    Epg epg;
    AVLoadingIndicatorView loading;
    private EpgContact.Presenter mPresenter;

    private boolean mPageActive = true;
    /**
     * Bus channel "notification_control", obtained in onCreate and sent "STOP" before a channel
     * starts playing.
     */
    private LiveDataBus.BusMutableLiveData<String> notificationLiveData;

    /**
     * Default time zone ID, read once when the fragment is constructed and sent with every
     * request.
     */
    private String timezone = TimeZone.getDefault().getID();

    /**
     * 日历
     */
    private final Calendar calendar = Calendar.getInstance();

    /**
     * 年月日
     */
    private final SimpleDateFormat df_2 = new SimpleDateFormat("yyyy-MM-dd 00:00:00");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPageActive = true;

        notificationLiveData = LiveDataBus.getInstance().with("notification_control", String.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEpgBinding.inflate(inflater, container, false);
        // Resetting both flags lets a re-created view report active and load again on its next
        // resume.
        mPageActive = true;
        isFirstLoad = true;
        View root = binding.getRoot();
        initBinding();
        sendPageInfo(LOG_TAG, "fragment_epg");
        initViews();

        return root;
    }

    private void initBinding() {
        dateView = binding.dateView;
        epg = binding.epg;
        emptyView = binding.emptyView;
        loading = binding.loading;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onResume comes after this, so mPresenter is set before the first updateDataByDate.
        setPresenter(new EpgPresenter(this, EpgRemoteDataSource.newInstance(mActivity)));
    }

    /**
     * 检查当前是否是当前天
     */
    private boolean isCurrentDay() {
        // currentDay is refreshed on every check, so the comparison follows the real date.
        currentDay = Utils.getDateToString(System.currentTimeMillis(), "MM/dd/yyyy");
        // Plain string equality, so the label and currentDay must use the same MM/dd/yyyy format.
        return dateView.getText().toString().equals(currentDay);
    }

    /**
     * 获取当前天的时间戳
     */
    private long getCurrentDayStamp() {
        // The label is parsed with the same pattern it is written in; a label in another format
        // would not match this pattern.
        return EpgUtil.dateToStamp(dateView.getText().toString(), "MM/dd/yyyy");
    }

    @Override
    public boolean isActive() {
        if (isHidden() || isDetached() || isRemoving()) return false;
        return mPageActive;
    }

    @Override
    public void showLoadingIndicator(boolean isLoading) {
        // Visibility is changed only when it differs from the requested state.
        if (isLoading) {
            if (loading.getVisibility() != View.VISIBLE) {
                loading.setVisibility(View.VISIBLE);
            }
        } else {
            if (loading.getVisibility() != View.GONE) {
                loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showEpg(EpgCluster epgCluster) {
        L.i(LOG_TAG + " >>showEpg");
        if (epgCluster.isSuccess()) {
            if (epgCluster.getData() != null && epgCluster.getData().size() > 0) {
                L.i(LOG_TAG + " >>setEpg");
                showEmptyView(false);

                epg.setEpg(epgCluster);

                L.i(LOG_TAG + " isCurrentDay: " + isCurrentDay());
                epg.setStartDate(isCurrentDay(), getCurrentDayStamp());
                epg.recalculateAndRedraw(false);
            } else {
                L.i(LOG_TAG + " empty epg data, show empty view");
                showEmptyView(true);
            }
        } else {
            Utils.toastMsg(mActivity, epgCluster.getErrorMessages());

            // A re-login error code also closes the host activity.
            if (Utils.isReLogin(mActivity, epgCluster.getErrorCode())) {
                mActivity.finish();
            }
            showEmptyView(true);
        }
    }

    @Override
    public void showEpgNext() {
        L.i(LOG_TAG + " !!showEpgNext");
        showEmptyView(true);
    }

    @Override
    public void setPresenter(EpgContact.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Refreshed by isCurrentDay and the reset button before each use.
     */
    String currentDay = Utils.getDateToString(System.currentTimeMillis(), "MM/dd/yyyy");
    @Override
    public void initViews() {
        // The label starts at today; the label and the empty view share one click listener that
        // dispatches on view id.
        dateView.setText(Utils.getDateToString(System.currentTimeMillis(), "MM/dd/yyyy"));
        dateView.setOnClickListener(mClickListener);

        epg.setEpgClickListener(mEpgClickListener);

        emptyView.setOnClickListener(mClickListener);
    }

    EpgClickListener mEpgClickListener = new EpgClickListener() {
        @Override
        public void onChannelClicked(int channelPosition, EpgChannel channel) {
            notificationLiveData.postValue("STOP");
            playEpgChannel(channel);
        }

        @Override
        public void onEventClicked(int channelPosition, int eventPosition, EpgEvent event) {
            notificationLiveData.postValue("STOP");
            // An event click plays the whole channel at channelPosition; the event itself is not
            // passed on.
            EpgChannel channel = epg.getEpgChannel(channelPosition);
            playEpgChannel(channel);
        }

        @Override
        public void onResetButtonClicked() {
            // If the Epg view is already on today it only redraws; otherwise the label is set to
            // today and the day is requested again.
            if (epg.isCurrentDay()) epg.recalculateAndRedraw(false);
            else {
                currentDay = Utils.getDateToString(System.currentTimeMillis(), "MM/dd/yyyy");
                dateView.setText(currentDay);
                updateDataByDate();
            }
        }
    };

    View.OnClickListener mClickListener = view -> {
        if (view.getId() == R.id.date_view) {
            chooseDateDialog();
        } else if (view.getId() == R.id.empty_view) {
            updateDataByDate();
        }
    };

    private void playEpgChannel(final EpgChannel channel) {
        // lms_job_id is added only when the channel has a video, and the stream is always marked
        // "live".
        Intent intent = new Intent(mActivity, EpgBlockedPlayerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_id", String.valueOf(channel.getId()));
        intent.putExtra("video_name", channel.getChannelName());
        intent.putExtra("video_url", channel.getHlsUrl());
        intent.putExtra("video_poster", channel.getThumbnail());

        VideoItem video = channel.getVideo();
        if (video != null) {
            intent.putExtra("lms_job_id", video.getLmsJobId());
        }
        intent.putExtra("stream_type", "live");
        startActivity(intent);
    }

    private void chooseDateDialog() {
        // The callback pads month+1 and the day to two digits; e.g. month 2, day 5 give "03" and
        // "05". The initial date is read back from the label split on "/", so date_format must
        // keep MM/dd/yyyy: index 2 is the year, index 0 the month minus one because the picker
        // counts months from 0, and index 1 the day.
        new DatePickerDialog(mActivity, 4, (dp, year, month, dayOfMonth) -> {

            String monthString = String.valueOf(month + 1);
            String dayString = String.valueOf(dayOfMonth);
            if (monthString.length() == 1)
                monthString = "0" + monthString;
            if (dayString.length() == 1)
                dayString = "0" + dayString;

            final String dateString = String.format(mActivity.getResources().getString(R.string.date_format), monthString, dayString, String.valueOf(year));
            dateView.setText(dateString);
            updateDataByDate();
        },
                Integer.valueOf(dateView.getText().toString().split("/")[2]),
                Integer.valueOf(dateView.getText().toString().split("/")[0]) - 1,
                Integer.valueOf(dateView.getText().toString().split("/")[1])).show();
    }

    private void updateDataByDate() {
        L.i(LOG_TAG + " === updateDataByDate ===");
        // Credentials are read from SharedPref on every call rather than cached.
        mPresenter.loadEpg(SharedPref.getKey(mActivity, "ID"),
                SharedPref.getKey(mActivity, "TOKEN"),
                SharedPref.getKey(mActivity, "SUB_PROFILE"),
                dateView.getText().toString(), timezone);
    }

    private void showEmptyView(boolean isShow) {
        if (isShow) {
            epg.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            epg.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // The image cache is cleared before the superclass tears the fragment down.
        if(epg != null) epg.clearEPGImageCache();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first load happens here rather than in onViewCreated, and only once per view. Later resumes
        // keep the data already shown.
        if (isFirstLoad) {
            L.i(LOG_TAG + " === loadEpg ===");
            updateDataByDate();
            isFirstLoad = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        L.i(LOG_TAG + " >>onDestroyView");
        mPageActive = false;

        // Cancels the pending load; isActive returns false until a new view is created.
        if(mPresenter != null) mPresenter.cancelRequest();
    }
}
