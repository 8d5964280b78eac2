/*
 * Shows a news feed for one category inside this fragment. newInstance stores the category under
 * "TYPE", and initView reads it back. If DPSdkHelper reports it is initialized, initView builds a
 * news widget for that channel and puts the widget's fragment into news_frame through the child
 * fragment manager. The widget's listener only logs most SDK callbacks, but it passes favor and
 * like changes on to NewsActionManager. onDetach destroys the widget if one was built.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.util.Log
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentNewsTypeListBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.DPSdkHelper

class NewsTypeListFragment :
    BaseDbFragment<BaseViewModel, FragmentNewsTypeListBinding>() {
    /**
     * This is assigned in initView from the "TYPE" argument, and initNewsWidget reads it from
     * there.
     */
    private lateinit var newsType: String
    /**
     * This is set only by initNewsWidget, which runs only when the SDK is initialized, so any
     * later use checks isInitialized first.
     */
    private lateinit var idpWidget: IDPWidget

    private fun log(text: String) {
        Log.d("NewsTypeListFragment", text)
    }

    private fun initNewsWidget(category: String) {
        val listener = object : IDPNewsListener {
            // This returns null for every batch, so this listener never hands any item ids back to
            // the SDK.
            override fun onDPNewsFilter(list: List<Map<String, Any>>): List<Long>? {
                return null
            }
            override fun onDPNewsDetailEnter(map: Map<String, Any>) {
                log("onDPNewsDetailEnter map = $map")
            }

            override fun onDPNewsDetailExit(map: Map<String, Any>) {
                log("onDPNewsDetailExit map = $map")
            }

            override fun onDPNewsFavor(map: Map<String, Any>?, data: IDPNativeData?) {
                log("onDPNewsFavor data = $data")
                // A null data skips the block, and the elvis return only happens then, because
                // apply returns its non-null receiver. Otherwise isFavor() decides whether the
                // item is added to or removed from NewsActionManager's favors.
                data?.apply {
                    if(isFavor()){
                        //收藏
                        NewsActionManager.getInstance().addFavor(this)
                    }else{
                        //取消收藏
                        NewsActionManager.getInstance().removeFavor(this)
                    }
                }?:return
            }

            override fun onDPNewsItemClick(map: Map<String, Any>) {
                log("onDPNewsItemClick map = $map")
            }

            override fun onDPNewsLike(map: Map<String, Any>?, data: IDPNativeData?) {
                log("onDPNewsLike data = $data")
                // This follows the same pattern as onDPNewsFavor: isLike() chooses between addLike
                // and removeLike, and a null data does nothing.
                data?.apply {
                    if(isLike()){
                        //点赞
                        NewsActionManager.getInstance().addLike(this)
                    }else{
                        //取消点赞
                        NewsActionManager.getInstance().removeLike(this)
                    }
                }?:return
            }

            override fun onDPNewsScrollTop(map: Map<String, Any>?) {
                log("onDPNewsScrollTop")
            }

            override fun onDPRefreshFinish() {
                log("onDPRefreshFinish")
            }

            override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                // The map is added to the log line only when the SDK supplies one.
                if (map == null) {
                    log("onDPRequestFail code = $code, msg = $msg")
                } else {
                    log("onDPRequestFail  code = $code, msg = $msg, map = $map")
                }
            }

            override fun onDPRequestStart(map: Map<String, Any>?) {
                log("onDPRequestStart")
            }

            override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                val listSize = list.size
                // Each returned item is logged with its position, so a batch of three gives i = 0,
                // 1 and 2.
                for (i in 0 until listSize) {
                    val map = list[i]
                    log("onDPRequestSuccess i = $i, map = $map")
                }
            }

            override fun onDPVideoContinue(map: Map<String, Any>) {
                log("onDPVideoContinue map = $map")
            }

            override fun onDPVideoOver(map: Map<String, Any>) {
                log("onDPVideoOver map = $map")
            }

            override fun onDPVideoPause(map: Map<String, Any>) {
                log("onDPVideoPause map = $map")
            }

            override fun onDPVideoPlay(map: Map<String, Any>) {
                log("onDPVideoPlay map = $map")
            }
        }
        // The widget is created with the given category as its channel and with the listener
        // above. One built for an earlier view of this fragment is destroyed first.
        if (this::idpWidget.isInitialized) idpWidget.destroy()
        // The widget is kept in a field so that initView can take its fragment and onDetach can
        // destroy it.
        idpWidget =
            DPSdkHelper.getInstance().buildNewsWidget(
                DPWidgetNewsParams.obtain().
                    showRefreshAnim(true)
                    .channelCategory(category)
                .listener(listener)
            )
    }

    companion object {
        /**
         * Callers should use this method so the category lands under the same "TYPE" key that
         * initView reads.
         */
        fun newInstance(type: String): NewsTypeListFragment {

            val args = Bundle()
            val fragment = NewsTypeListFragment()
            args.putString("TYPE", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            // getString falls back to "__all__" only when the key is absent or holds null, so any
            // type passed to newInstance is used as given.
            newsType = it.getString("TYPE", "__all__")
        }
        // Without an initialized SDK no widget is built, and news_frame stays empty.
        if(DPSdkHelper.isInitialized){
            initNewsWidget(newsType)
            // replace swaps out any fragment already in news_frame, and commitAllowingStateLoss
            // lets the commit go through even after the state has been saved.
            childFragmentManager.beginTransaction()
                .replace(R.id.news_frame, idpWidget.getFragment())
                .commitAllowingStateLoss()
        }
    }

    /**
     * This layout has to contain the news_frame container that initView fills.
     */
    override fun layoutId(): Int = R.layout.fragment_news_type_list

    override fun createObserver() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // the widget is only created when the SDK is initialized
        if (this::idpWidget.isInitialized) {
            idpWidget.destroy()
        }
    }

}
