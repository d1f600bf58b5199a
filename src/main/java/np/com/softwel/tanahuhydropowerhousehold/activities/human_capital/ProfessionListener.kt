/*
 * Shows, hides and clears the sections of FamilyCompositionActivity's form that depend on the
 * chosen profession. Each new value is stored in tempPrf and then goes through two steps. First, a
 * branch chain sets the month, additional, employment and business sections. Second, a test
 * settles the Other and business fields. The second step runs last and can override llOther and
 * llBusiness, so both steps must be read together when a label is added. All matching is by
 * substring of the spinner's text.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.view.View
import android.widget.AdapterView

class ProfessionListener(val tempActivity: FamilyCompositionActivity): AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val newPrf = tempActivity.getSpinnerValue(tempActivity.binding.spProfession)
        // Repeated selection of the profession already handled changes nothing.
        if (newPrf == tempActivity.tempPrf) {
            return
        }
        tempActivity.tempPrf = newPrf
        // Matching is by substring, so a label such as "Seasonal Employment - X" also qualifies
        // here.
        if (newPrf.contains("Seasonal Employment") || newPrf.contains("Labor")){
            // Labor and Seasonal Employment labels are caught here first, so the Employment branch
            // below only sees other Employment labels. The employment fields are cleared as their
            // section is hidden.
            tempActivity.binding.llNumOfMonth.visibility = View.VISIBLE
            tempActivity.binding.llAdditional.visibility = View.VISIBLE
            tempActivity.binding.llEmploymentDetails.visibility = View.GONE
            tempActivity.binding.etWorkingHoursArrangement.setText("")
            tempActivity.binding.etMonthlyIncome.setText("")
            tempActivity.binding.etTypeOfWork.setText("")
        }
        else if (newPrf.contains("Business")){


            // Business-Other asks for the business to be specified, so the plain Other field is
            // hidden and cleared.
            if(newPrf.contains("Business-Other")){


                tempActivity.binding.llBusiness.visibility = View.VISIBLE
                tempActivity.binding.llOther.visibility = View.GONE
                tempActivity.binding.etOtherProfession.setText("")
            }
            else{
                tempActivity.binding.llBusiness.visibility = View.GONE
                tempActivity.binding.etBusinessSpecified.setText("")
            }

            // Every Business label also shows the month section and hides and clears the
            // employment details.
            tempActivity.binding.llNumOfMonth.visibility = View.VISIBLE
            tempActivity.binding.llEmploymentDetails.visibility = View.GONE
            tempActivity.binding.etWorkingHoursArrangement.setText("")
            tempActivity.binding.etMonthlyIncome.setText("")
            tempActivity.binding.etTypeOfWork.setText("")

        }
        else if (newPrf.contains("Employment") || newPrf.contains("Labor")){

            // Employment labels that reach this branch keep their typed values and open the
            // employment details.
            tempActivity.binding.llAdditional.visibility = View.VISIBLE
            tempActivity.binding.llNumOfMonth.visibility = View.VISIBLE
            tempActivity.binding.llEmploymentDetails.visibility = View.VISIBLE
            tempActivity.binding.llAdditional.visibility = View.VISIBLE
        }
        else{
            // Any profession not matched above hides every dependent section and clears its text,
            // so hidden entries do not stay filled in.
            tempActivity.binding.llBusiness.visibility = View.GONE
            tempActivity.binding.etBusinessSpecified.setText("")
            tempActivity.binding.llOther.visibility = View.GONE
            tempActivity.binding.etOtherProfession.setText("")
            tempActivity.binding.llNumOfMonth.visibility = View.GONE
            tempActivity.binding.etEmployerName.setText("")
            tempActivity.binding.llEmploymentDetails.visibility = View.GONE
            tempActivity.binding.llAdditional.visibility = View.GONE
            tempActivity.binding.etWorkingHoursArrangement.setText("")
            tempActivity.binding.etMonthlyIncome.setText("")
            tempActivity.binding.etTypeOfWork.setText("")
            tempActivity.binding.etAdditional.setText("")

        }
        // && binds tighter than ||, so Seasonal Employment always shows Other, while
        // "Business-Other" alone shows it not.
        if (newPrf.contains("Other") && !newPrf.contains("Business-Other") || newPrf.contains("Seasonal Employment"))
        {
            // For "Seasonal Employment", the first branch shows the month and additional sections;
            // this block then shows Other and hides and clears the business field.
            tempActivity.binding.llOther.visibility = View.VISIBLE
            tempActivity.binding.llBusiness.visibility = View.GONE
            tempActivity.binding.etBusinessSpecified.setText("")

        }
        else{
            // For "Business-Other", the first branch showed llBusiness and hid llOther. This block
            // keeps llOther hidden, and the check below leaves llBusiness shown.
            tempActivity.binding.llOther.visibility = View.GONE
            // tempPrf was set to newPrf above, so this keeps the business field shown for
            // Business-Other after the first branch opened it.
            if (!tempActivity.tempPrf.contains("Business-Other")) {
                tempActivity.binding.llBusiness.visibility = View.GONE
                tempActivity.binding.etBusinessSpecified.setText("")
            }

        }
    }
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
