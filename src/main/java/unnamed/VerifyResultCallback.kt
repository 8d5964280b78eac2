package unnamed

import com.garrilix.common.model.videoshow.YiDunVerifyModel
import com.garrilix.common.network.mvvm.DramaRequest
import com.garrilix.common.network.mvvm.RequestError

/** A captcha check's answer; null when the check could not be made. */
class VerifyResultCallback(private val callback: (YiDunVerifyModel.Result?) -> Unit) : DramaRequest.Callback<YiDunVerifyModel.Result> {
    override fun onSuccess(data: YiDunVerifyModel.Result?) = callback(data)

    override fun onFail(error: RequestError) = callback(null)
}
