/*
 * Keeps up to three recent search terms, newest first, in tagList. The list is saved as JSON under
 * one preference key and published through searchHistoryLiveData after each change. Searching only
 * records the term in this history.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import unnamed.SpConfig
import java.util.LinkedList
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DPDramaSearchViewModel : BaseViewModel() {
    /**
     * This one LinkedList instance is mutated in place and is the same object posted to
     * searchHistoryLiveData.
     */
    val tagList = LinkedList<String>() //需要持久化的数据
    val searchHistoryLiveData = MutableLiveData<LinkedList<String>>()
    val searchResultLiveData = MutableLiveData<Any>()

    fun search(searchText: String) {
        addSearchHistory(searchText)
    }

    fun clearHistory() {
        // Clears the stored key and the in-memory list together, so the next loadHistory finds
        // nothing to restore.
        SpConfig.put("KEY_SEARCH_HISTORY_TAGS", null)
        tagList.clear()
        searchHistoryLiveData.value = tagList
    }

    /**
     * A repeated term moves to the front with no eviction. A new term drops the oldest entry once
     * three are held. Example: [c, b, a] plus d gives [d, c, b], then b gives [b, d, c].
     */
    fun addSearchHistory(tag: String) {
        if (tagList.contains(tag)) {
            tagList.remove(tag)
            tagList.addFirst(tag)
        } else {
            if (tagList.size >= 3) {
                tagList.removeLast()
            }
            tagList.addFirst(tag)
        }
        // The whole list is rewritten after every change, so the stored order always matches
        // tagList.
        val json = GsonUtils.toJson(tagList)
        SpConfig.put("KEY_SEARCH_HISTORY_TAGS", json)

        searchHistoryLiveData.value = tagList
    }

    fun loadHistory(): LinkedList<String> {
        val json = SpConfig.getString("KEY_SEARCH_HISTORY_TAGS", "")
        val fromJson = GsonUtils.fromJson<List<String>?>(
            json, object : TypeToken<List<String>>() {}.type
        )
        // Appends to whatever tagList already holds; the ?.let skips a null parse result.
        fromJson?.let { tagList.addAll(it) }

        searchHistoryLiveData.value = tagList
        return tagList
    }
}
