/*
 * Edits store opening hours, one row per day, each with a checkbox for whether the store opens and
 * two tappable time labels. updateSetting supplies the list of days. The checkbox writes its state
 * straight into the item. Tapping a time opens a 24-hour TimePickerDialog, whose choice is
 * reformatted, stored on the item, and followed by a redraw of that row. getStoreTime hands back
 * the same list with all these edits applied.
 */
package com.fenralor.store.adapters;

import android.app.TimePickerDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenralor.store.R;
import com.fenralor.store.models.setting.StoreTimingsItem;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AdapterSettingOpeningDays extends RecyclerView.Adapter<AdapterSettingOpeningDays.SettingDayHolder> {

    /**
     * Starts empty, so the adapter shows no rows before updateSetting is called.
     */
    List<StoreTimingsItem> storeTimings = new ArrayList<>();
    private SimpleDateFormat pickerTimeFormat;
    private SimpleDateFormat storedTimeFormat;

    {
        // pickerTimeFormat reads the picker's hour and minute; storedTimeFormat writes the 12-hour
        // form with an AM/PM marker that the rows display. Locale.US keeps that marker and the
        // digits fixed whatever the device language.
        pickerTimeFormat = new SimpleDateFormat("HH:mm", Locale.US);
        storedTimeFormat = new SimpleDateFormat("hh:mm aaa", Locale.US);
    }

    @NonNull
    @Override
    public SettingDayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_setting_store_timeing, parent, false);
        return new SettingDayHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull SettingDayHolder holder, int position) {
        String openTime = storeTimings.get(position).getOpenTime();
        String closeTime = storeTimings.get(position).getCloseTime();
        holder.chkSettingOpenDay.setChecked(storeTimings.get(position).isCheck());
        holder.chkSettingOpenDay.setText(storeTimings.get(position).getDay());
        // Both time labels show the stored strings unchanged, whether they came from updateSetting
        // or from the picker.
        holder.tvSettingOpeningTime.setText(openTime);
        holder.tvSettingClosingTime.setText(closeTime);
    }

    @Override
    public int getItemCount() {
        return storeTimings.size();
    }

    public class SettingDayHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.chk_settingOpenDay)
        CheckBox chkSettingOpenDay;
        @BindView(R.id.tv_settingOpeningTime)
        TextView tvSettingOpeningTime;
        @BindView(R.id.tv_settingClosingTime)
        TextView tvSettingClosingTime;

        public SettingDayHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvSettingOpeningTime.setOnClickListener(this);
            tvSettingClosingTime.setOnClickListener(this);
            chkSettingOpenDay.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // The check state goes straight into the list item, so getStoreTime reflects it
                // without any separate save step.
                storeTimings.get(getLayoutPosition()).setCheck(isChecked);
            });
        }

        @Override
        public void onClick(View v) {
            // One listener serves both labels, and the view id decides whether the picker edits
            // the opening or the closing time.
            switch (v.getId()) {
                case R.id.tv_settingOpeningTime:
                    openTimePiker(this, true);
                    break;
                case R.id.tv_settingClosingTime:
                    openTimePiker(this, false);

                    break;
            }
        }
    }

    public void updateSetting(List<StoreTimingsItem> storeTimings) {
        // The previous list object is emptied before the new one replaces it, so any reference
        // obtained earlier from getStoreTime ends up empty.
        if (this.storeTimings != null) {
            this.storeTimings.clear();

        }
        this.storeTimings = storeTimings;
        notifyDataSetChanged();

    }

    private void openTimePiker(SettingDayHolder hold, boolean isOpeningTime) {
        Calendar mcurrentTime = Calendar.getInstance();
        // The dialog starts at the current time of day, in 24-hour mode because of the final true
        // argument.
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog mTimePicker;
        mTimePicker = new TimePickerDialog(hold.tvSettingClosingTime.getContext(), (timePicker, selectedHour, selectedMinute) -> {
            try {
                // Minutes are not zero-padded, so 9 and 5 give "9:5". "HH:mm" still parses this as
                // 09:05, and storedTimeFormat then writes "09:05 AM"; likewise 14 and 30 become
                // "02:30 PM".
                String setTime = selectedHour + ":" + selectedMinute;
                Date setDate = pickerTimeFormat.parse(setTime);
                // The position is read when a time is chosen, not when the dialog was opened.
                int pos = hold.getLayoutPosition();
                String finalTime = storedTimeFormat.format(setDate);
                if (isOpeningTime) {
                    storeTimings.get(pos).setOpenTime(finalTime);
                } else {
                    storeTimings.get(pos).setCloseTime(finalTime);
                }
                // Only the edited row is rebound to show the new time.
                notifyItemChanged(pos);
            } catch (ParseException e) {
            }
        }, hour, minute, true);//Yes 24 hour time
        mTimePicker.setTitle("Select Time");
        mTimePicker.show();
    }

    /**
     * Returns the live list, which carries every checkbox and time edit made in the rows.
     */
    public List<StoreTimingsItem> getStoreTime() {
        return storeTimings;
    }
}
