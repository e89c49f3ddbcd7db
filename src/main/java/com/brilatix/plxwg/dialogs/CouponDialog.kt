/*
 * Shows a dialog that loads goods through PayViewModel, displays the first item's original price,
 * savings and amount to pay, and starts a WeChat pay order when the unlock button is tapped.
 * initData shows the loading dialog and requests goods. The goodsBeanList observer then fills the
 * views, or closes the dialog if no goods came back. The payResult observer hides the loading
 * dialog and closes on success. Both observers and paymentUnLock share one lazily created loading
 * dialog.
 */
package com.brilatix.plxwg.dialogs

import android.graphics.Paint
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.acg.license.AcgLicenseHelper
import com.brilatix.plxwg.R
import com.brilatix.plxwg.databinding.DialogCouponBinding
import com.brilatix.plxwg.paylogic.PayLogicUtils
import com.brilatix.plxwg.paylogic.toLoginPage
import com.brilatix.plxwg.tools.AcgHelperUtil
import com.brilatix.plxwg.tools.ShareHelper
import com.brilatix.plxwg.view_model.PayViewModel
import com.brilatix.plxwg.view_model.UserInfoHelper
import com.common.lib.BaseBindDialogFragment
import com.common.lib.LoadingDialog
import com.common.lib.utils.ToastTools
import com.ixmebex.pay.entity.GoodsBean
import java.math.BigDecimal

class CouponDialog : BaseBindDialogFragment<DialogCouponBinding>() {

    /**
     * Set from the first loaded goods item and null until then, so unlock taps before goods arrive
     * do nothing.
     */
    var goodsBean: GoodsBean? = null

    private val payViewModel: PayViewModel by viewModels()

    private val shareHelper by lazy {
        ShareHelper(
            requireActivity(), AcgHelperUtil.WX_APP_ID
        )
    }

    private val loadingDialog by lazy { LoadingDialog.newInstance("请稍等...") }

    override fun getLayoutId(): Int {
        return R.layout.dialog_coupon
    }

    override fun onStart() {
        super.onStart()
        // Back presses and outside taps cannot close the dialog. Only the close icon, a successful
        // payment, a VIP login or missing goods dismiss it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {

    }

    override fun initListener() {
        goodsOberve()
        payResultObserve()
        closeListener()
        binding.actvUnlock.setOnClickListener {
            goodsBean?.apply {
                paymentUnLock(id)
            }
        }
    }

    private fun closeListener() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    private fun payResultObserve() {
        payViewModel.payResult.observe(this) {
            loadingDialog.dismiss()
            // Compared with true so that a null result counts as a failure.
            if (it == true) {
                dismiss()
            } else {
                ToastTools.show("购买失败，稍候在试")
            }
        }
    }

    private fun goodsOberve() {
        payViewModel.goodsBeanList.observe(this) {
            loadingDialog.dismiss()
            // A null or empty list shows a toast and closes the dialog instead of leaving it
            // blank.
            if (it == null || it.isEmpty()) {
                ToastTools.show("获取商品信息出错，请稍候重试")
                this.dismiss()
                return@observe
            }
            goodsBean = it[0]


            binding.clRoot.visibility = View.VISIBLE
            binding.tvVip.text = goodsBean!!.originalPrice
            // The savings are originalPrice minus discountPrice, so "30" and "19.9" give 10.1. The
            // BigDecimal constructor throws if either string is not numeric.
            binding.tvLast.text = BigDecimal(goodsBean!!.originalPrice).subtract(
                BigDecimal(goodsBean!!.discountPrice)
            ).toString()

            // A null userInfo or an unmatched buyType leaves tvLastName unchanged.
            payViewModel.userInfo?.buyType?.let { buyType ->
                when (buyType) {
                    UserInfoHelper.REMOVE_WATERMARK -> binding.tvLastName.text = "去水印"
                    UserInfoHelper.BUY_ONCE -> binding.tvLastName.text = "制作1次"
                    UserInfoHelper.BUY_THREE -> binding.tvLastName.text = "制作3次"
                }
            }
            binding.tvResidue.text = "剩余" + payViewModel.userInfo?.makeTime + "次"
            binding.tvOriginalPrice.text = goodsBean!!.originalPrice
            // Assigns the strike-through flag alone, replacing any other paint flags on the view.
            binding.tvOriginalPrice.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvDiscount.text = "立省" + BigDecimal(goodsBean!!.originalPrice).subtract(
                BigDecimal(goodsBean!!.discountPrice)
            )
            binding.tvActualPayment.text = goodsBean!!.discountPrice
        }
    }

    override fun initData() {
        loadingDialog.show(childFragmentManager, "dialog")
        payViewModel.loadGoods()
    }

    private fun paymentUnLock(goodsBeanID: String) {
        // No order is created unless WeChat is installed.
        if (!shareHelper.isWXAppInstalled()) {
            ToastTools.show("未安装微信")
            return
        }

        if (AcgLicenseHelper.getSingleInstance().isLogin()) {
            loadingDialog.show(childFragmentManager, "dialog")
            payViewModel.createWxPayOrder(requireActivity(), goodsBeanID, "")
        } else {
            // After login, an order is created only for a non-VIP user. A user who is already VIP
            // just closes the dialog.
            toLoginPage {
                if (!PayLogicUtils.isVip()) {
                    loadingDialog.show(childFragmentManager, "dialog")
                    payViewModel.createWxPayOrder(requireActivity(), goodsBeanID, "")
                } else {
                    dismiss()
                }
            }
        }

    }


    companion object {
        fun showDialog(fragmentManager: FragmentManager) {
            val dialog = CouponDialog()
            dialog.show(fragmentManager, "COUPON_DIALOG")
        }
    }
}
