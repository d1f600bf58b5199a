/*
 * Holds the views and state of one add or edit dialog. On click it forwards all of them to the
 * static save method of the activity that built it. One constructor serves DomesticAnimalActivity
 * and the other ApicultureActivity. Both fill the same fields, and mode records which one ran so
 * onClick can cast activity, firstExtra and secondExtra back to their real types. Nothing is read
 * or checked at construction, so the save method sees the views' contents as they are at click
 * time.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.financial_capital

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Spinner

import androidx.appcompat.app.AlertDialog

import kotlin.jvm.internal.Ref

import np.com.softwel.tanahuhydropowerhousehold.MultiSpinner
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity

/**
 * One click listener shared by two dialogs; mode picks which activity's save method receives the
 * fields.
 */
class LivestockSaveClickListener: View.OnClickListener {
    /**
     * Declared as the common base type; onClick casts it back to the concrete activity that mode
     * selects.
     */
    private var activity: CommonActivity
    private var spinner: Spinner
    /**
     * Declared lateinit, but both constructors assign it, so it is set before onClick reads it.
     */
    private lateinit var autoComplete: AutoCompleteTextView
    /**
     * Stays 1 for the DomesticAnimalActivity constructor; only the ApicultureActivity constructor
     * sets 0.
     */
    private var mode = 1
    /**
     * Ref.ObjectRef is a mutable holder. Code sharing the same instance can change its element
     * after this listener is built, and the save method receives the holder, not a copied value.
     */
    private var ref: Ref.ObjectRef<*>
    /**
     * Typed Any because the DomesticAnimalActivity constructor stores Ref.ObjectRef values here,
     * while the ApicultureActivity one stores a Spinner and a MultiSpinner.
     */
    private lateinit var firstExtra : Any
    private lateinit var secondExtra : Any
    /**
     * edit and pos are passed on unchanged to the save method, together with dialog.
     */
    private var edit : Int
    private var pos: Int
    private var dialog : AlertDialog
    /**
     * editText1 to editText15 are handed to the save method in numeric order, so each index must
     * match the slot the receiving method expects.
     */
    private var editText1: EditText
    private var editText2: EditText
    private var editText3: EditText
    private var editText4: EditText
    private var editText5: EditText
    private var editText6: EditText
    private var editText7: EditText
    private var editText8: EditText
    private var editText9: EditText
    private var editText10: EditText
    private var editText11: EditText
    private var editText12: EditText
    private var editText13: EditText
    private var editText14: EditText
    private var editText15: EditText

    private var spinner2: Spinner

    constructor(spinner: Spinner,
                autoComplete: AutoCompleteTextView,
                ref: Ref.ObjectRef<*>,
                activity: DomesticAnimalActivity,
                firstExtra: Ref.ObjectRef<*>,
                secondExtra: Ref.ObjectRef<*>,
                spinner2: Spinner,
                editText1: EditText,
                editText2: EditText,
                editText3: EditText,
                editText4: EditText,
                editText5: EditText,
                editText6: EditText,
                editText7: EditText,
                editText8: EditText,
                editText9: EditText,
                editText10: EditText,
                editText11: EditText,
                editText12: EditText,
                editText13: EditText,
                editText14: EditText,
                editText15: EditText,
                edit : Int,
                position: Int,
                dialog : AlertDialog){


        // Each argument is stored under the field of the same name; firstExtra and secondExtra
        // keep the two Ref.ObjectRef holders.
        this.spinner = spinner
        this.autoComplete = autoComplete
        this.ref = ref
        this.activity = activity
        this.firstExtra = firstExtra
        this.secondExtra = secondExtra
        this.spinner2 = spinner2
        this.editText1 = editText1
        this.editText2 = editText2
        this.editText3 = editText3
        this.editText4 = editText4
        this.editText5 = editText5
        this.editText6 = editText6
        this.editText7 = editText7
        this.editText8 = editText8
        this.editText9 = editText9
        this.editText10 = editText10
        this.editText11 = editText11
        this.editText12 = editText12
        this.editText13 = editText13
        this.editText14 = editText14
        this.editText15 = editText15
        this.edit = edit
        this.pos = position
        // The dialog is kept only to be handed to the save method.
        this.dialog = dialog

    }
    /**
     * Parameter order differs from the other constructor; each argument is still stored into the
     * field of the same role that onClick passes on.
     */
    constructor(activity: ApicultureActivity,
                ref: Ref.ObjectRef<*>,
                editText1: EditText,
                spinner: Spinner,
                spinner2: Spinner,
                editText2: EditText,
                editText3: EditText,
                spinner3: Spinner,
                editText4: EditText,
                autoComplete: AutoCompleteTextView,
                editText5: EditText,
                editText6: EditText,
                secondExtra: MultiSpinner,
                editText7: EditText,
                editText8: EditText,
                editText9: EditText,
                editText10: EditText,
                editText11: EditText,
                editText12: EditText,
                editText13: EditText,
                editText14: EditText,
                editText15: EditText,
                edit: Int,
                position: Int,
                dialog: AlertDialog){

        // Set first to mark this instance for the ApicultureActivity path; the remaining
        // assignments mirror the other constructor.
        this.mode=0

        this.spinner = spinner
        this.autoComplete = autoComplete
        this.ref = ref
        this.activity = activity
        // spinner3 is kept in firstExtra and cast back to Spinner in onClick.
        this.firstExtra = spinner3

        this.secondExtra = secondExtra

        this.spinner2 = spinner2
        this.editText1 = editText1
        this.editText2 = editText2
        this.editText3 = editText3
        this.editText4 = editText4
        this.editText5 = editText5
        this.editText6 = editText6
        this.editText7 = editText7
        this.editText8 = editText8
        this.editText9 = editText9
        this.editText10 = editText10
        this.editText11 = editText11
        this.editText12 = editText12
        this.editText13 = editText13
        this.editText14 = editText14
        this.editText15 = editText15
        this.edit = edit
        this.pos = position
        this.dialog = dialog

    }
    /**
     * The casts below hold only if mode matches the constructor used; a mismatch throws
     * ClassCastException on click.
     */
    override fun onClick(v: View?) {
        // mode 0 routes to ApicultureActivity.saveApicultureData and any other value to
        // DomesticAnimalActivity.saveAnimal. The clicked view v is passed on as the last argument.
        if (mode==0)
            ApicultureActivity.saveApicultureData(activity as ApicultureActivity,ref,editText1,spinner,spinner2,editText2,editText3,firstExtra as Spinner,editText4,autoComplete, editText5,editText6,(secondExtra as MultiSpinner),editText7,editText8,editText9,editText10,editText11,editText12,editText13,editText14,editText15,edit, pos,dialog,v)
        else
            DomesticAnimalActivity.saveAnimal(spinner,autoComplete,ref,activity as DomesticAnimalActivity, firstExtra as Ref.ObjectRef<*>, secondExtra as Ref.ObjectRef<*>, spinner2, editText1, editText2, editText3, editText4, editText5, editText6, editText7, editText8, editText9, editText10, editText11, editText12, editText13, editText14, editText15, edit,pos,dialog,v)
    }
}
