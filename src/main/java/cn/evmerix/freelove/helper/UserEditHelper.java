/*
 * Shows single-choice pickers over string arrays with the first entry left out. Callers' indices
 * count that first entry, while the shown lists are zero-based, so each method shifts by one in
 * both directions. The pick comes back through SingleItemDialogListener.select as the caller-side
 * index and its text.
 */
package cn.evmerix.freelove.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import cn.evmerix.freelove.view.numberPickDialog.NumberPickDialog;

public class UserEditHelper {
    public static void showSingleChooseDialog(Context context, int arrId, int selectIndex, SingleItemDialogListener listener) {
        String[] items = context.getResources().getStringArray(arrId);
        // The array needs at least one entry. For {a, b, c} the list shows {b, c}.
        String[] tempItems = new String[items.length - 1];
        for (int i = 0; i < tempItems.length; i++) {
            tempItems[i] = items[i + 1];
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // selectIndex 2 checks b at position 1, and selectIndex 0 becomes -1, which leaves nothing
        // checked. Tapping position 1 reports select(2, "c"), and the dialog closes at once.
        builder.setSingleChoiceItems(tempItems, selectIndex - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.select(which + 1, tempItems[which]);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    public static void showSingleNumberPickChooseDialog(Context context, String[] data, int selectIndex, String title, SingleItemDialogListener listener) {
        // data needs at least two entries so that the max value items.length - 1 is not negative.
        String[] items = new String[data.length - 1];
        System.arraycopy(data, 1, items, 0, items.length);
        // Index 0 has no shown counterpart, so it falls back to the first shown item, the same as
        // index 1. Otherwise the index moves down by one, for example 3 becomes 2.
        if (selectIndex == 0)
            selectIndex = 0;
        else
            selectIndex -= 1;
        NumberPickDialog numberPickDialog = new NumberPickDialog(context);
        numberPickDialog.setDisplayedValues(items)
                .setMinValue(0)
                .setMaxValue(items.length - 1)
                .setListener(new NumberPickDialog.Listener() {
                    @Override
                    public void onPick(int value) {
                        // The picked position goes back up by one, so value 0 reports index 1 with
                        // data[1].
                        listener.select(value + 1, items[value]);
                    }
                })
                .setTitle(title)
                .setDefaultValue(selectIndex)
                .show();
    }

    public interface SingleItemDialogListener {
        void select(int index, String value);
    }
}
