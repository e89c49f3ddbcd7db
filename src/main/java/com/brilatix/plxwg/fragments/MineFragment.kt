/*
 * Builds the "mine" page: a user header, a VIP banner, two shortcuts into the history screen and a
 * four-column grid of setting entries, each carrying its own click action. initView fills the grid
 * and calls updateLoginInfo, the single refresh routine that redraws the header and banner from
 * the login state. Every login, payment, logout and account-removal callback ends by calling
 * updateLoginInfo again. That routine finishes with showLogout, which adds or removes the two
 * account entries so the grid follows the same login state.
 */
package com.brilatix.plxwg.fragments

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.acg.license.AcgLicenseHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.brilatix.plxwg.R
import com.brilatix.plxwg.activitys.AboutUsActivity
import com.brilatix.plxwg.activitys.MemberActivity
import com.brilatix.plxwg.activitys.UserFeedBackActivity
import com.brilatix.plxwg.activitys.WebviewActivity
import com.brilatix.plxwg.databinding.FragmentMineBinding
import com.brilatix.plxwg.dialogs.ConfirmDialog
import com.brilatix.plxwg.ext.clickDelay
import com.brilatix.plxwg.ext.gone
import com.brilatix.plxwg.ext.visible
import com.brilatix.plxwg.modules.dubbing_synthesis.AIHistoryFragment
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.brilatix.plxwg.paylogic.toLoginPage
import com.brilatix.plxwg.paylogic.toPayPage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.common.lib.BaseBindFragment
import com.common.lib.utils.ToastTools
import com.common.theone.interfaces.common.factory.ConfigFactory
import com.common.theone.privacy.PrivacyCenter
import com.common.theone.utils.ConfigUtils
import com.easy.login.LoginTool
import com.easy.login.entity.UserInfo
import com.easy.login.listeners.UserCallback
import com.luck.picture.lib.utils.DensityUtil
import com.ixmebex.analytics.TheoneclickAgent
import com.ixmebex.pay.Payment

class MineFragment : BaseBindFragment<FragmentMineBinding>() {

    /**
     * Each grid entry holds a label, an image resource id and the action run when its cell is
     * tapped. Being a data class, equality also compares the lambda, so two separately built
     * entries with the same text are still unequal.
     */
    data class Setting(val name: String, val id: Int, val block: () -> Unit)

    override fun getLayoutId() = R.layout.fragment_mine

    class SettingAdapter : BaseQuickAdapter<Setting, BaseViewHolder>(R.layout.item_set) {
        override fun convert(holder: BaseViewHolder, item: Setting) {
            holder.setText(R.id.tv_name, item.name)
            holder.setImageResource(R.id.aciv_img, item.id)
        }
    }

    /**
     * Shared between initView, the item click listener and showLogout. Its data list is the only
     * record of which entries are on screen.
     */
    val settingAdapter = SettingAdapter()

    /**
     * These two entries are kept as fields so that showLogout can find and remove the exact same
     * instances. A freshly built Setting would carry a different lambda and would not match.
     */
    val outLogin = Setting("退出登录", R.mipmap.ic_set_logout) {
        logOut()
    }
    val logOff = Setting("注销登录", R.mipmap.ic_set_logoff) {
        logOff()
    }

    /**
     * Builds the seven fixed entries in display order. The account entries are appended after them
     * by showLogout, so with a login the grid shows nine cells.
     */
    private fun getSettingItem(): ArrayList<Setting> {
        val list = arrayListOf<Setting>()
        list.add(Setting("联系客服", R.mipmap.ic_set_customer) { customerService() })
        list.add(Setting("意见反馈", R.mipmap.ic_set_feedback) { feedBack() })
        list.add(Setting("隐私政策", R.mipmap.ic_set_privacy_policy) { privacyPolicy() })
        list.add(Setting("用户协议", R.mipmap.ic_set_user_agreement) { userAgreement() })
        list.add(Setting("隐私中心", R.mipmap.ic_set_privacy_center) { center() })
        list.add(Setting("关于我们", R.mipmap.ic_set_about_us) { aboutUs() })
        list.add(Setting("清理缓存", R.mipmap.ic_set_clean_cache) { cleanCache() })
        return list
    }

    override fun initView() {
        // Pushes the content below the status bar by starting the guideline at the status bar
        // height.
        binding.topGuideline.setGuidelineBegin(DensityUtil.getStatusBarHeight(requireContext()))
        binding.rvSetting.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.rvSetting.adapter = settingAdapter
        settingAdapter.setList(getSettingItem())
        updateLoginInfo()
    }

    override fun initListener() {
        super.initListener()
        // The position indexes the adapter's current data, so the appended account entries
        // dispatch correctly as well.
        settingAdapter.setOnItemClickListener { _, _, position ->
            settingAdapter.data[position].block()
        }
        // One listener is shared by the avatar, the name and the tips text. When the user is not
        // logged in it opens the login page and refreshes in that page's callback. Otherwise it
        // only refreshes.
        val listener = View.OnClickListener {
            TheoneclickAgent.onEvent(requireContext(), "My_login_click")
            if (!AcgLicenseHelper.getSingleInstance().isLogin) {
                toLoginPage { updateLoginInfo() }
            } else {
                updateLoginInfo()
            }
        }
        binding.sivImg.setOnClickListener(listener)
        binding.actvUserName.setOnClickListener(listener)
        binding.actvTips.setOnClickListener(listener)

        binding.actvVideoCustomize.setOnClickListener {
            findNavController().navigate(
                R.id.action_home_to_history, AIHistoryFragment.getBundle(
                    AIHistoryFragment.TYPE_VIDEO,
                    "视频定制"
                )
            )
        }
        binding.actvAudioinToVideo.setOnClickListener {
            findNavController().navigate(
                R.id.action_home_to_history, AIHistoryFragment.getBundle(
                    AIHistoryFragment.TYPE_AUDIO,
                    "配音合成"
                )
            )
        }
        // clickDelay is used here instead of a plain listener. The refresh runs in the callback
        // passed to toPayPage, so a purchase is reflected in the banner.
        binding.ivVipRegion.clickDelay {
            TheoneclickAgent.onEvent(requireContext(), "My_vip_click")
            toPayPage(MemberActivity.ENTER_MINE) {
                updateLoginInfo()
            }
        }
    }

    private fun updateLoginInfo() {
        try {
            // Starts a fetch of the user info. The result is only written into the cached login
            // data. The labels below read whatever loginData holds when they run.
            if (AcgLicenseHelper.getSingleInstance().isLogin) {
                //从服务器获取用户信息
                LoginTool.getInstance().getUserInfo(object : UserCallback {
                    override fun onSuccess(userInfo: UserInfo) {
                        val loginData = AcgLicenseHelper.getSingleInstance().loginData
                        loginData?.userInfo = userInfo
                        loginData?.let { //保存缓存
                            AcgLicenseHelper.getSingleInstance().saveLoginData(loginData)
                        }
                    }

                    override fun onFail(code: String, msg: String) {
                    }
                })
                binding.actvUserName.text =
                    AcgLicenseHelper.getSingleInstance().loginData?.userInfo?.nickName
                binding.actvTips.visibility = View.GONE
                binding.acivVip.visibility = if (PayLogicUtils.isVip()) View.VISIBLE else View.GONE
                // The banner is hidden only when VIP info is not needed and the user is not a VIP.
                // For example, needVipInfo false with isVip true still shows it, using the
                // opened-state image.
                if (!PayLogicUtils.needVipInfo() && !PayLogicUtils.isVip()) {
                    binding.ivVipRegion.gone()
                } else {
                    binding.ivVipRegion.visible()
                }
                val imgUrl = if (PayLogicUtils.isVip()) {
                    R.mipmap.ic_vip_region_state_opened
                } else {
                    R.mipmap.ic_vip_region_state_no_open
                }
                Glide.with(requireContext()).load(imgUrl).into(binding.ivVipRegion)
            } else {
                if (PayLogicUtils.needVipInfo()) {
                    binding.ivVipRegion.visible()
                    Glide.with(requireContext())
                        .load(R.mipmap.ic_vip_region_state_no_open)
                        .into(binding.ivVipRegion)
                } else {
                    binding.ivVipRegion.gone()
                }
                binding.actvUserName.text = "未登录"
                binding.actvTips.visibility = View.VISIBLE
                binding.acivVip.visibility = View.GONE
            }

            // Chooses the avatar URL when logged in and the default image otherwise. The error()
            // fallback also covers a null or broken URL. The image is center-cropped first and
            // then circle-cropped.
            Glide.with(binding.sivImg).load(
                if (AcgLicenseHelper.getSingleInstance().isLogin) {
                    AcgLicenseHelper.getSingleInstance().loginData?.userInfo?.avatar
                } else {
                    R.mipmap.ic_default_user
                }
            ).error(R.mipmap.ic_default_user).transform(CenterCrop(), CircleCrop())
                .into(binding.sivImg)
        } catch (e: Exception) {
            // An exception anywhere above is only printed. Because of that, showLogout still runs.
            e.printStackTrace()
        }
        showLogout()
    }

    private fun logOut() {
        // On code 1000010 it calls getConfig(null) and shows the first toast. Any other code shows
        // the second toast. Both paths redraw the page.
        AcgLicenseHelper.getSingleInstance().logOut { i, s ->
            if (i == 1000010) {
                ConfigFactory.getInstance().getConfig(null)
                ToastTools.show("退出登录成功")
            } else {
                ToastTools.show("退出登录失败，请稍候重试")
            }
            updateLoginInfo()
        }
    }

    private fun logOff() {
        val dialog = ConfirmDialog.newInstance("是否确认注销账号？")
        // The account removal request is only sent after the dialog is confirmed. Its result is
        // handled in the same way as logOut.
        dialog.setConfirmClick {
            AcgLicenseHelper.getSingleInstance().removeUser { i, s ->
                if (i == 1000010) {
                    ConfigFactory.getInstance().getConfig(null)
                    ToastTools.show("注销成功")
                } else {
                    ToastTools.show("注销失败，请稍候重试")
                }
                updateLoginInfo()
            }
        }
        dialog.show(childFragmentManager, "CONFIRM_DIALOG")
    }

    private fun customerService() {
        TheoneclickAgent.onEvent(requireContext(), "My_contact_customer_click")
        Payment.getInstance().refund(context)
    }

    private fun feedBack() {
        TheoneclickAgent.onEvent(requireContext(), "My_feedback_click")
        requireContext().startActivity(Intent(context, UserFeedBackActivity::class.java))
    }

    private fun userAgreement() {
        val userProtocolUrl: String = ConfigUtils.getAgreementUrl()
        WebviewActivity.start(requireContext(), "用户协议", userProtocolUrl)
    }

    private fun center() {
        PrivacyCenter.getInstance().openCenter(requireActivity()) {

        }
    }

    private fun privacyPolicy() {
        val privacyUrl: String = ConfigUtils.getPrivateUrl()
        WebviewActivity.start(requireContext(), "隐私政策", privacyUrl)
    }

    private fun aboutUs() {
        AboutUsActivity.start(requireContext())
    }

    private fun cleanCache() {
        ToastTools.show("清理成功")
    }

    private fun showLogout() {
        if (AcgLicenseHelper.getSingleInstance().isLogin) {
            // The entries are added only when neither one is present, so repeated refreshes while
            // logged in never duplicate them.
            if (settingAdapter.data.contains(outLogin) || settingAdapter.data.contains(logOff)) {
                return
            }
            settingAdapter.addData(outLogin)
            settingAdapter.addData(logOff)
        } else {
            // Removal happens only when both entries are present. If just one of them were in the
            // list, it would stay.
            if (settingAdapter.data.contains(outLogin) && settingAdapter.data.contains(logOff)) {
                settingAdapter.remove(outLogin)
                settingAdapter.remove(logOff)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Records a page view every time the fragment resumes, separately from the data refresh.
        TheoneclickAgent.onEvent(requireContext(), "My_pageview")
    }


}
