// Stand-in for JetpackMvvm's NetworkStateManager (me.hgj.jetpackmvvm, library not served): only the members the app calls.
package me.hgj.jetpackmvvm.network.manager

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * Sends a NetState whenever the device goes online or offline. It listens to ConnectivityManager from
 * the first observer on (which brings the context).
 */
class NetworkStateManager private constructor() {

    val mNetworkStateCallback: EventLiveData<NetState> = object : EventLiveData<NetState>() {
        override fun observeInFragment(fragment: Fragment, observer: Observer<in NetState>) {
            listen(fragment.requireContext())
            super.observeInFragment(fragment, observer)
        }

        override fun observeInActivity(activity: AppCompatActivity, observer: Observer<in NetState>) {
            listen(activity)
            super.observeInActivity(activity, observer)
        }
    }

    private var listening = false
    private var online = false
    private val connected = HashSet<Network>()

    private fun listen(context: Context) {
        if (listening) return
        listening = true
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        online = manager.activeNetworkInfo?.isConnected == true
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        manager.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = changed { connected.add(network) }

            override fun onLost(network: Network) = changed { connected.remove(network) }
        })
    }

    /** Posts the new state only when being online or offline has changed. */
    private fun changed(update: () -> Unit) {
        synchronized(connected) {
            update()
            val now = connected.isNotEmpty()
            if (now != online) {
                online = now
                mNetworkStateCallback.postValue(NetState(now))
            }
        }
    }

    companion object {
        val instance: NetworkStateManager by lazy { NetworkStateManager() }
    }
}
