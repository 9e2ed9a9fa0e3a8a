/*
 * Builds an AlertDialog that holds three NumberPicker wheels side by side. The starting values are
 * stored as fragment arguments and converted to list indices before the wheels are filled.
 * Changing the province wheel refills the city and area wheels from their first entry, and
 * changing the city wheel refills the area wheel. The positive button turns the three wheel values
 * back into regions and passes them to the listener.
 */
package cn.evmerix.base.region;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picks a province, city and area with three wheels. build opens at list indices and reports
 * indices; build2 opens at region ids and reports ids. A city without areas reports area 0 and
 * an empty area name.
 */
public class RegionSelectDialog extends DialogFragment {
    private static final String ARG_PROVINCE = "province";
    private static final String ARG_CITY = "city";
    private static final String ARG_AREA = "area";
    private static final String ARG_BY_ID = "byId";

    /**
     * Kept only in this field, not in the arguments; while it is null, confirming reports nothing.
     */
    private Listener mListener;
    private RegionDataHelper mData;
    private NumberPicker mProvincePicker;
    private NumberPicker mCityPicker;
    private NumberPicker mAreaPicker;

    public static RegionSelectDialog build(int provinceIndex, int cityIndex, int areaIndex) {
        return create(provinceIndex, cityIndex, areaIndex, false);
    }

    public static RegionSelectDialog build2(int provinceId, int cityId, int areaId) {
        return create(provinceId, cityId, areaId, true);
    }

    /**
     * The values go into the arguments Bundle, which the fragment manager restores along with the
     * fragment.
     */
    private static RegionSelectDialog create(int province, int city, int area, boolean byId) {
        Bundle args = new Bundle();
        args.putInt(ARG_PROVINCE, province);
        args.putInt(ARG_CITY, city);
        args.putInt(ARG_AREA, area);
        args.putBoolean(ARG_BY_ID, byId);
        RegionSelectDialog dialog = new RegionSelectDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public RegionSelectDialog setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The region tree is cached by RegionInit, so building a helper each time the dialog is
        // created parses the data at most once.
        mData = new RegionDataHelper(getActivity());
        LinearLayout wheels = new LinearLayout(getActivity());
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        mProvincePicker = addPicker(wheels);
        mCityPicker = addPicker(wheels);
        mAreaPicker = addPicker(wheels);

        Bundle args = getArguments();
        boolean byId = args.getBoolean(ARG_BY_ID);
        int p;
        int c;
        int a;
        // Each lookup searches the list chosen by the index found one level up. indexOfId falls
        // back to 0, so an unknown province id opens at the first province and searches its cities
        // for the city id.
        if (byId) {
            p = RegionDataHelper.indexOfId(mData.getProvinces(), args.getInt(ARG_PROVINCE));
            c = RegionDataHelper.indexOfId(mData.getCities(p), args.getInt(ARG_CITY));
            a = RegionDataHelper.indexOfId(mData.getAreas(p, c), args.getInt(ARG_AREA));
        } else {
            // An out-of-range index becomes 0, not the nearest end: city index 40 for a province
            // with 20 cities opens at its first city.
            p = clamp(args.getInt(ARG_PROVINCE), mData.getProvinces());
            c = clamp(args.getInt(ARG_CITY), mData.getCities(p));
            a = clamp(args.getInt(ARG_AREA), mData.getAreas(p, c));
        }
        fill(mProvincePicker, mData.getProvinces(), p);
        fill(mCityPicker, mData.getCities(p), c);
        fill(mAreaPicker, mData.getAreas(p, c), a);

        mProvincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // A new province starts at its first city, so the area wheel takes that city's
                // areas.
                fill(mCityPicker, mData.getCities(newVal), 0);
                fill(mAreaPicker, mData.getAreas(newVal, 0), 0);
            }
        });
        mCityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The listener only passes the city value, so the province is read from its wheel.
                fill(mAreaPicker, mData.getAreas(mProvincePicker.getValue(), newVal), 0);
            }
        });

        return new AlertDialog.Builder(getActivity())
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        select();
                    }
                })
                .create();
    }

    private void select() {
        if (mListener == null) {
            return;
        }
        int p = mProvincePicker.getValue();
        int c = mCityPicker.getValue();
        int a = mAreaPicker.getValue();
        // Wheel values are indices into the same lists the wheels were filled from, so these get
        // calls return the regions whose names are shown.
        RegionDataHelper.Region province = mData.getProvinces().get(p);
        RegionDataHelper.Region city = mData.getCities(p).get(c);
        List<RegionDataHelper.Region> areas = mData.getAreas(p, c);
        // A city with no areas shows one blank entry at value 0, so a is ignored and the area is
        // null.
        RegionDataHelper.Region area = areas.isEmpty() ? null : areas.get(a);
        String areaName = area == null ? "" : area.name;
        if (getArguments().getBoolean(ARG_BY_ID)) {
            mListener.onSelect(province.id, city.id, area == null ? 0 : area.id, province.name, city.name, areaName);
        } else {
            mListener.onSelect(p, c, area == null ? 0 : a, province.name, city.name, areaName);
        }
    }

    private NumberPicker addPicker(LinearLayout wheels) {
        NumberPicker picker = new NumberPicker(getActivity());
        // Blocking focus to the picker's children keeps its inner text field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives the three wheels equal shares of the row.
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Shows the regions' names on the wheel, selecting index; an empty list shows one blank entry.
     */
    private static void fill(NumberPicker picker, List<RegionDataHelper.Region> regions, int index) {
        // At least one slot, so that an empty list still gives the wheel one entry.
        String[] names = new String[Math.max(regions.size(), 1)];
        // Overwritten by the first name when the list has regions, and left blank when it is
        // empty.
        names[0] = "";
        for (int i = 0; i < regions.size(); i++) {
            names[i] = regions.get(i).name;
        }
        // Displayed values are cleared first: they must never be shorter than the range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
        // With wrapping off, scrolling past the last entry does not roll over to the first.
        picker.setWrapSelectorWheel(false);
    }

    private static int clamp(int index, List<RegionDataHelper.Region> regions) {
        return index < 0 || index >= regions.size() ? 0 : index;
    }

    public interface Listener {
        void onSelect(int province, int city, int area, String provinceName, String cityName, String areaName);
    }
}
