package unnamed

import com.garrilix.common.network.mvvm.DramaRequest
import com.garrilix.common.network.mvvm.RequestError

/** A phone check's answer: passed, or refused with the backend's code and message. */
class PhoneAuthCallback(private val onSuccess: (Any?) -> Unit, private val onFailure: (RequestError) -> Unit) : DramaRequest.Callback<Any> {
    override fun onSuccess(data: Any?) = onSuccess.invoke(data)

    override fun onFail(error: RequestError) = onFailure(error)
}
