/*
 * Shows a withdrawal dialog built from WithdrawViewModel LiveData: a four-column grid of amounts,
 * the user's balance, an experience tip and a money/experience animation. initView wires the click
 * handler, grid, animations and activity-result launcher, initData asks for a refresh, and
 * createObserver routes each LiveData to a handler. Grid taps update selectedIndex and the view
 * model's selection, and the withdraw button checks login, balance and the item's tip value before
 * calling withdraw or opening a fail dialog. A finished withdrawal or a return from the web page
 * triggers another refresh, which rebuilds the grid and tries to keep selectedIndex.
 */
package com.brivalio.v.show.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.blankj.utilcode.util.GsonUtils
import com.common.withdraw.dialog.BaseWithdrawDialogFragment
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.WithdrawPageBean
import com.garrilix.common.bean.WithdrawRedAndExpBean
import com.garrilix.common.bean.WithdrawResult
import com.garrilix.common.dialog.ADTransitionDialog
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.mvvm.ext.init
import com.lxj.xpopup.XPopup
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.WithdrawItemAdapter
import com.brivalio.v.show.databinding.FragmentWithdrawBinding
import com.brivalio.v.show.ui.dialog.WithdrawFailDialog
import com.brivalio.v.show.ui.dialog.WithdrawUnLoginDialog
import com.brivalio.v.show.viewmodel.WithdrawViewModel
import unnamed.DensityUtil
import unnamed.LoginUtils
import unnamed.PageTracker
import unnamed.SingleClickTrace

class WithdrawFragment : BaseWithdrawDialogFragment<WithdrawViewModel, FragmentWithdrawBinding>() {
    // 单例 伴生对象
    companion object {
        private val TAG = "WithdrawFragment"

        /**
         * Kept across calls, so getInstance returns the same fragment each time and showDialog
         * shows this stored instance.
         */
        private var instance: WithdrawFragment? = null

        fun getInstance(): WithdrawFragment {
            if (instance == null) {
                instance = WithdrawFragment()
            }
            return instance!!
        }
    }

    private val withdrawAdapter: WithdrawItemAdapter by lazy {
        WithdrawItemAdapter()
    }
    private var animationSet: AnimationSet? = null
    /**
     * Index into withdrawAdapter.data of the chosen amount. It survives refreshes, so
     * onWithdrawPageLoaded reselects the same slot, and dismissSafely resets it to 0.
     */
    private var selectedIndex = 0
    /**
     * Assigned in initView and used by both all-money paths, so those paths need initView to have
     * run.
     */
    private lateinit var launcher : ActivityResultLauncher<Intent>


    override fun layoutId(): Int {
        return R.layout.fragment_withdraw
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mDatabind.click = WithdrawClickHandler()
        initRecyclerView()
        initAnimations()
        // Any result, whatever its code, reloads the page through the view model.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
            onActivityResultRefresh(it)
        }
        PageTracker.getInstance()
            .trackEvent(AppConstants.WALLET_PAGE, "mywallet_popup_jiasu_show")

    }

    private fun onActivityResultRefresh(result: ActivityResult) {
        mViewModel.refresh()
    }

    private fun initRecyclerView() {
        val manager = GridLayoutManager(context, 4)
        mDatabind.recycler.init(manager, withdrawAdapter, false)
        // The 4 here matches the grid's span count.
        mDatabind.recycler.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dp2px(requireActivity(), 8f),DensityUtil.dp2px(requireActivity(), 10f), false))
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The last item takes two columns. With 7 items, the first row holds items 0 to 3
                // and the second holds items 4 and 5 plus item 6 across two spans.
                return if (position == withdrawAdapter.data.size - 1) 2 else 1
            }
        }
        withdrawAdapter.apply {
            setOnItemClickListener(object : OnItemClickListener {
                @SingleClickTrace
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val gridWithdrawItem = withdrawAdapter.data[position]
                    // Items with status 1 cannot be selected.
                    if (gridWithdrawItem.status == 1) return
                    selectedIndex = position
                    mViewModel.selectMoney(gridWithdrawItem)
                    // Clearing every flag before setting the tapped one keeps exactly one item
                    // marked. notifyDataSetChanged then redraws them all.
                    withdrawAdapter.data.forEach {
                        it.select = false
                    }
                    gridWithdrawItem.select = true
                    withdrawAdapter.notifyDataSetChanged()
                    // When an all-money item is tapped while logged in, the detail page opens
                    // through the launcher so the page refreshes on return. Before the page loads,
                    // the URL is an empty string.
                    if (gridWithdrawItem.isAllMoney&&LoginUtils.isLogin()) {
                        // context 为列表适配器的 context
                        WebViewActivity.startForResult(context,  mViewModel.withdrawPage.value?.withdrawDetailUrl ?: "", "", false,launcher)
                    }
                }
            })
        }
    }

    override fun initData() {
        super.initData()
        //获取提现Item数据
        mViewModel.refresh()
    }

    override fun createObserver() {
        super.createObserver()
        // Each observer is bound to this fragment's lifecycle.
        mViewModel.withdrawPage.observe(this) { data ->
            // 更新UI，显示提现页面数据
            onWithdrawPageLoaded(data)
        }
        mViewModel.redAndExp.observe(this) { showRedAndExpAnimation(it) }
        mViewModel.inputChanges.observe(this,  this::onInputChanged)
        mViewModel.needLogin.observe(this,  this::onNeedLoginChanged)
        mViewModel.withdrawResult.observe(this) {
            onWithdrawResult(it)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops the money/experience animation before the view model is told to clear.
        mDatabind.animView.clearAnimation()
        mViewModel.clear()
    }


    //显示单例对象
    fun showDialog(fragmentManager: FragmentManager?) {
        if (fragmentManager == null) {
            return;
        }
        instance?.show(fragmentManager, TAG)
        dialog?.show()
    }

    override fun dismissSafely(data: Any?) {
        super.dismissSafely(data)
        // The next page load then starts from the first item, or from the first enabled one.
        selectedIndex = 0
        Log.e("wuyang", "onDismiss----")
    }

    override fun isDismissBlocked(): Boolean {
        // Always true, for every dismissal the base class checks.
        return true
    }




    private fun initAnimations(){
        val enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_speed_up_in)
        val exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_speed_up_out)
        // With true, both loaded animations share one interpolator and run as one set. The
        // listener below hides the block when the set ends.
        animationSet = AnimationSet(true)
        animationSet?.addAnimation(enterAnimation)
        animationSet?.addAnimation(exitAnimation)
        animationSet?.setAnimationListener(object : AnimationListener{
            override fun onAnimationStart(animation: Animation?) {

            }
            override fun onAnimationEnd(animation: Animation?) {
                mDatabind.redAndExp.llRedAndExp.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }

        })
    }

    inner class WithdrawClickHandler {
        fun onClose() {
            dismissSafely()
        }


        fun onDetailClick() {
            // When not logged in, the detail button does nothing.
            if(!LoginUtils.isLogin()) return
            WebViewActivity.start(context, mViewModel.withdrawPage.value?.moneyDetailUrl ?: "", "", false)
        }

        fun onWithdrawClick() {
            // Before the items load (or with none) there is no selection and nothing happens, nor
            // for a kept selection that is disabled. An all-money item opens the web page before any
            // balance check.
            val selectMoney = withdrawAdapter.data.getOrNull(selectedIndex)
            val pageData = mViewModel.withdrawPage.value
            if (!LoginUtils.isLogin() || pageData == null || selectMoney == null || selectMoney.status == 1) return
            PageTracker.getInstance()
                .trackEvent(AppConstants.WALLET_PAGE, "mywallet_popup_click")

            if (selectMoney.isAllMoney){
                WebViewActivity.startForResult(context, mViewModel.withdrawPage.value?.withdrawDetailUrl ?: "", "", false, launcher)
                return
            }

            // The page's userMoney must be present here. A missing item amount counts as 0.
            val userMoney = pageData.userMoney?.toFloat()!!
            val money = selectMoney.money?.toFloat()?:0F
            if (userMoney < money){
                // The shortfall is shown without decimals when it is whole. Example: 10 - 7 gives
                // 3.0, shown as 还差3元. 10 - 7.5 gives 2.5, which fails the ".0" test and is shown
                // as 还差2.50元.
                if ((money - userMoney).toString().endsWith(".0")){
                    showWithdrawFailDialog(0, selectMoney.money.toString(), "还差${String.format("%.0f", (money - userMoney))}元")
                }else{
                    showWithdrawFailDialog(0, selectMoney.money.toString(), "还差${String.format("%.2f", (money - userMoney))}元")
                }
            }else if ((selectMoney.txTipsVal ?: 0) > 0){
                if (selectMoney.txTipsType == 3){
                    showWithdrawFailDialog(1, selectMoney.money.toString(), "还差${selectMoney.txTipsVal}经验值")
                }else{
                    showWithdrawFailDialog(2, selectMoney.money.toString(), "还差${selectMoney.txTipsVal}级")
                }
            }else{
                // Converts tixian to WithdrawInfoBean by round-tripping it through JSON, so fields
                // are matched by name.
                val bean = GsonUtils.fromJson(GsonUtils.toJson(selectMoney.tixian), WithdrawInfoBean::class.java)
                mViewModel.withdraw(bean)
            }
        }
    }

    private fun onWithdrawPageLoaded(data: WithdrawPageBean) {
        // 更新UI，显示提现页面数据
        withdrawAdapter.data.clear()
        // 数据加载完成,默认选中并通知外部
        if (!data.moneyList.isNullOrEmpty()){
            // Reuses the index kept from the previous load. If that item is disabled, the first
            // enabled item becomes the selection. Example: statuses [1, 0, 0] with selectedIndex 0
            // move the selection to 1. If every item is disabled, nothing is marked and
            // selectedIndex stays as it was.
            val moneyBeanValue = data.moneyList?.get(selectedIndex)
            if (moneyBeanValue?.status == 1){
                for (i in data.moneyList!!.indices){
                    if (data.moneyList!![i].status!=1){
                        data.moneyList!![i].select = true
                        selectedIndex = i
                        mViewModel.selectMoney(data.moneyList!![i])
                        break
                    }
                }
            }else {
                moneyBeanValue?.select = true
                mViewModel.selectMoney(moneyBeanValue)
            }
            // Items are marked before setList, so the grid draws with the selection already shown.
            withdrawAdapter.setList(data.moneyList)
        }
        mDatabind.tvUserMoney.text = data.userMoney.toString()
        // Shows the remaining experience when userExp is nonzero and still below upgradeExp, and
        // otherwise the raw upgradeExp. Example: upgradeExp 500 with userExp 120 shows 380, with
        // 600 shows 500, and with 0 shows 500.
        var upgradeExp = if (data.userExp!= 0){
            if (data.upgradeExp!! - data.userExp!! > 0) data.upgradeExp!! - data.userExp!! else data.upgradeExp
        }else{
            data.upgradeExp
        }
        // The HTML shows the number in red between dark-grey text.
        mDatabind.tvUpgradeTip.text = Html.fromHtml("<font color=\"#2B2B2B\">到达等级提现,升级还需</font><font color=\"#E20000\">${upgradeExp}</font><font color=\"#2B2B2B\">经验值</font>")
        mDatabind.tvActTips.text = data.actTips
    }


    //显示提现金额和经验动画
    private fun showRedAndExpAnimation(bean: WithdrawRedAndExpBean) {
        mDatabind.redAndExp.tvMoney.text = "${bean.money}元"
        mDatabind.redAndExp.tvExp.text = "${bean.exp}经验"
        // The block is made visible as the animation starts. The listener from initAnimations sets
        // it back to GONE when the set ends.
        mDatabind.redAndExp.llRedAndExp.startAnimation(animationSet)
        mDatabind.redAndExp.llRedAndExp.visibility = View.VISIBLE
    }



    private fun onInputChanged(inputValue: String) {
        // Passes the input value straight back to the view model.
        mViewModel.inputChanged(inputValue)

    }

    private fun onNeedLoginChanged(needLogin: Boolean) {
        if (needLogin){
            // Only a true value opens the dialog, with scene 1. Its confirm callback starts login
            // through the view model.
            showUnLoginDialog(1)
        }

    }

    private fun onWithdrawResult(withdrawResult: WithdrawResult) {
        // The result's content is not read; any result simply reloads the page.
        mViewModel.refresh()
    }


    private fun showUnLoginDialog(scene: Int) {
        activity?.let { sActivity ->
            XPopup.Builder(sActivity).asCustom(
                WithdrawUnLoginDialog(
                    sActivity, scene
                ) {
                    mViewModel.login()
                }
            ).show()
        }
    }

    /**
     * dialogType follows onWithdrawClick: 0 for money, 1 for experience and 2 for level. The
     * dialog's callback shows ADTransitionDialog, which then calls the view model's login with the
     * activity and 20094.
     */
    fun showWithdrawFailDialog(dialogType: Int, money: String, diff: String) {
        activity?.let { sActivity ->
            XPopup.Builder(sActivity).asCustom(
                WithdrawFailDialog(
                    sActivity,
                    dialogType,
                    money,
                    diff
                ) {
                   ADTransitionDialog.show(activity) {
                        mViewModel.login(requireActivity(), 20094)
                   }
                }
            ).show()
        }
    }


}
