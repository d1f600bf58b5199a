/*
 * Shows the household's family members in a RecyclerView and hands adding and editing to
 * FamilyCompositionActivity. onCreate reads uuid and db_name from PreferenceDelegate, builds the
 * adapter and calls reloadData, which refills member_list from ExternalDatabase and passes that
 * same list to the adapter. Because the rows are bound from member_list, a row position indexes it
 * directly, and onDeleteConfirmed relies on that. A successful delete is followed by reloadData
 * and then exportDB with db_name, in that order.
 */
package np.com.softwel.tanahuhydropowerhousehold.activities.human_capital

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import np.com.softwel.tanahuhydropowerhousehold.PreferenceDelegate
import np.com.softwel.tanahuhydropowerhousehold.R
import np.com.softwel.tanahuhydropowerhousehold.SimpleListAdapter
import np.com.softwel.tanahuhydropowerhousehold.activities.ActivityClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CapitalDialogClickListener
import np.com.softwel.tanahuhydropowerhousehold.activities.CommonActivity
import np.com.softwel.tanahuhydropowerhousehold.activities.MenuActivity
import np.com.softwel.tanahuhydropowerhousehold.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerhousehold.models.FamilyCompositionModel

/**
 * Lists the family members stored for the current household uuid. Adding and editing open
 * FamilyCompositionActivity, which returns here; deleting asks for confirmation first.
 */
class MemberListActivity : CommonActivity() {
    private lateinit var tvFcHint: TextView
    private lateinit var rvMembers: RecyclerView
    /**
     * Created on first use, which happens in reloadData during onCreate, after the application
     * context exists.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * Replaced on every reloadData. It and the adapter's items are the same list, so a row
     * position and a list index always agree.
     */
    lateinit var member_list: ArrayList<FamilyCompositionModel>
    /**
     * 0 means the next back press only warns. 1 means the next one sends the task to the
     * background.
     */
    private var back_flag = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        tvFcHint = findViewById(R.id.tv_fc_hint)
        rvMembers = findViewById(R.id.rv_members)
        rvMembers.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                // Every bound item is cast to FamilyCompositionModel, so setItems must only ever
                // receive that type.
                bindDataToRow(viewHolder.itemView, data as FamilyCompositionModel, position)
            }
        }
        rvMembers.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        rvMembers.layoutManager = LinearLayoutManager(this)
        // The list is filled before the add button is wired, so the hint and rows show the stored
        // data on first display.
        reloadData()
        findViewById<FloatingActionButton>(R.id.fab_add_members).setOnClickListener(ActivityClickListener(16, this))
    }

    private fun bindDataToRow(view: View, data: FamilyCompositionModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        // Rows are numbered from 1: position 0 shows "1 .".
        tv_sn.text = "${position + 1} ."
        tv_title.text = "${data.mem_name} ${data.surname}"
        iv_edit.setOnClickListener {
            val intent = Intent(this, FamilyCompositionActivity::class.java)
            intent.putExtra("edited", 1)
            intent.putExtra("fc_id", data.fc_id)
            // This list finishes before the form opens, so it is not left on the back stack. The
            // form opens in edit mode with the member's fc_id.
            finish()
            startActivity(intent)
        }
        iv_delete.setOnClickListener {
            // The position captured at bind time goes to the dialog listener and is later used to
            // index member_list.
            alertDialog(this, "Are you sure you want to delete?", CapitalDialogClickListener(this, position, 11))
        }
    }

    private fun reloadData() {
        member_list = sqlt.getMembersForList(uuid)
        // The hint shows only when no members are stored for this uuid.
        if (member_list.size > 0) {
            tvFcHint.visibility = View.GONE
        } else {
            tvFcHint.visibility = View.VISIBLE
        }
        (rvMembers.adapter as SimpleListAdapter).setItems(member_list)
        (rvMembers.adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    companion object {
        @JvmStatic
        fun onAddClick(activity: MemberListActivity, view: View?) {
            val intent = Intent(activity, FamilyCompositionActivity::class.java)
            intent.putExtra("edited", 0)
            // Add mode (edited 0) sends no fc_id. As with edit, the list finishes before the form
            // starts.
            activity.finish()
            activity.startActivity(intent)
        }

        @JvmStatic
        fun onDeleteConfirmed(activity: MemberListActivity, pos: Int, dialog: DialogInterface?, which: Int) {
            // Deletes by the fc_id of member_list[pos]. The list is reloaded before the export so
            // the screen matches the database. On failure nothing is reloaded or exported.
            if (activity.sqlt.deleteFromWhereVal("tbl_family_composition", "fc_id", activity.member_list[pos].fc_id.toString())) {
                activity.reloadData()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes to MenuActivity and finishes this screen instead of popping the back stack.
        val intent = Intent(this, MenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    override fun onBackPressed() {
        // The flag has no timeout. After one warning, any later back press sends the task to the
        // background and sets the flag back to 0.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }
}
