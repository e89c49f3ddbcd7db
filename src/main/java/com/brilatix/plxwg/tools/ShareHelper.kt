/*
 * Sends WeChat share requests for a video link through one Tencent open SDK handle created per
 * instance. Both share methods run the same steps: wrap the URL in a video object, set the title,
 * attach a thumbnail made from the launcher icon, then send a request that differs only in scene
 * and transaction tag.
 */
package com.brilatix.plxwg.tools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.brilatix.plxwg.GCWApplication
import com.brilatix.plxwg.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.nio.ByteBuffer

class ShareHelper constructor(activity: Activity, wxAppId: String) {

    private val api: IWXAPI = WXAPIFactory.createWXAPI(activity, wxAppId, true)
    fun shareVideoToWx(videoUrl : String, videoName : String){
        val videoObj = WXVideoObject()
        videoObj.videoUrl = videoUrl

        val msg = WXMediaMessage(videoObj)
        msg.title = videoName

        val b = BitmapFactory.decodeResource(GCWApplication.instance.resources, R.mipmap.ic_launcher)
        val thumbBmp = Bitmap.createScaledBitmap(b, 100, 100, true)
        msg.thumbData = bmpToByteArray(thumbBmp)
        // The source is recycled only after its pixels were copied into thumbData, so the bytes
        // sent stay valid.
        b.recycle()
        val req = SendMessageToWX.Req().apply {
            message = msg
            scene = SendMessageToWX.Req.WXSceneSession // 分享到朋友圈：WXSceneTimeline
            transaction = "share_video"
        }

        api.sendReq(req)
    }

    fun shareVideoToWxFriends(videoUrl : String, videoName : String){
        val videoObj = WXVideoObject()
        videoObj.videoUrl = videoUrl

        val msg = WXMediaMessage(videoObj)
        msg.title = videoName

        val b = BitmapFactory.decodeResource(GCWApplication.instance.resources, R.mipmap.ic_launcher)
        val thumbBmp = Bitmap.createScaledBitmap(b, 100, 100, true)
        msg.thumbData = bmpToByteArray(thumbBmp)
        b.recycle()
        val req = SendMessageToWX.Req().apply {
            message = msg
            // Posts to the timeline scene instead of a chat session; apart from the transaction
            // tag this is the only difference from shareVideoToWx.
            scene = SendMessageToWX.Req.WXSceneTimeline
            transaction = "share_video_friends"
        }

        api.sendReq(req)
    }

    private fun bmpToByteArray(bmp: Bitmap): ByteArray {
        // Sizes the buffer to byteCount and copies the raw, uncompressed pixels, so a 100x100
        // bitmap at 4 bytes per pixel gives 40000 bytes.
        val byteBuffer = ByteBuffer.allocate(bmp.byteCount)
        bmp.copyPixelsToBuffer(byteBuffer)
        return byteBuffer.array()
    }

    // 检查是否安装了微信
    fun isWXAppInstalled(): Boolean {
        return api.isWXAppInstalled
    }
}
