// Stand-in for JetpackMvvm's NetState (me.hgj.jetpackmvvm, library not served): only the members the app calls.
package me.hgj.jetpackmvvm.network.manager

/** The network state sent on a change: isSuccess is true when a network is connected. */
class NetState(var isSuccess: Boolean = true)
