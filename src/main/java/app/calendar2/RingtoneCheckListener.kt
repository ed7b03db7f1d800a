/*
 * Copies the checked radio button of BottomRingtoneFragment into the fragment's ringtone fields,
 * finding that button by checkedId in the fragment's view.
 */
package app.calendar2

import android.widget.RadioButton
import android.widget.RadioGroup

internal class RingtoneCheckListener(private val fragment: BottomRingtoneFragment) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        val radioButton = fragment.view?.findViewById<RadioButton>(checkedId)

        // Nothing changes when the fragment has no view or no button matches checkedId.
        radioButton?.let {
            // A null tag stays null, while a tag that is not a String throws ClassCastException
            // here.
            fragment.ringtoneName = it.tag as String?
            fragment.ringtoneUri = it.text.toString()
        }
    }
}
