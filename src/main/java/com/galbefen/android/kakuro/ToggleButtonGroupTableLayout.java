/*
 * Makes radio buttons spread over the table's rows act as one group. Each TableRow added through
 * addView gets this table as the checked-change listener of the radio buttons it holds at that
 * moment. onCheckedChanged then keeps m_checked on the one checked button and unchecks the
 * previous one.
 */
package com.galbefen.android.kakuro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;

/**
 * Table whose radio buttons, spread over its rows, act as one radio group: checking one unchecks
 * the others.
 */
public class ToggleButtonGroupTableLayout
extends TableLayout
implements CompoundButton.OnCheckedChangeListener
{
    /**
     * Button currently checked, or null when none is; it is cleared when that button is unchecked.
     */
    private RadioButton m_checked;

    public ToggleButtonGroupTableLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params)
    {
        // Only buttons already inside a row when the row is added get the listener, so a button
        // added to a row later is not grouped.
        super.addView(child, index, params);
        if (child instanceof TableRow)
        {
            TableRow row = (TableRow) child;
            for (int ii = 0; ii < row.getChildCount(); ++ii)
            {
                if (row.getChildAt(ii) instanceof RadioButton)
                    ((RadioButton) row.getChildAt(ii)).setOnCheckedChangeListener(this);
            }
        }
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        if (!isChecked)
        {
            if (button == m_checked)
                m_checked = null;
            return;
        }
        // The previous button is kept before m_checked changes. Its setChecked(false) then
        // re-enters with isChecked false, no longer equals m_checked, and leaves the new button
        // recorded.
        RadioButton previous = m_checked;
        m_checked = (RadioButton) button;
        if (previous != null)
            previous.setChecked(false);
    }

    /**
     * Id of the checked radio button, or -1 when none is checked.
     */
    public int getCheckedRadioButtonId()
    {
        if (m_checked == null)
            return -1;
        return m_checked.getId();
    }
}
