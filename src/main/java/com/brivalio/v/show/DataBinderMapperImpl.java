/*
 * Resolves Android data binding requests for this module's layouts, turning an inflated root view
 * into the matching binding object. A layout resource id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small positive constant, which selects a switch case; that case
 * then checks the root view's tag string before building the binding. getLayoutId runs the other
 * way, from the tag string back to the resource id, and convertBrIdToString names bindable ids.
 * All lookup tables are static and filled once in static initialisers, so the shared state is
 * read-only after class loading. collectDependencies hands the data binding library the other
 * mappers to consult for layouts this one does not know.
 */
package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.AddMoneyAnimBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaUnlockIaaBindingImpl;
import com.brivalio.v.show.databinding.DialogLoginBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockDramaBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawUnLoginBindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottom3BindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottomBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpddramaGoodRecommendBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaIntroductionBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaKsBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSquareBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2BindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo3BindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetail3BindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetailBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaIntroductionPagerBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaRecommendBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaVideoClassifyGridBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawBindingImpl;
import com.brivalio.v.show.databinding.ItemNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.ItemNineLotteryGridBindingImpl;
import com.brivalio.v.show.databinding.TopGoldYbBindingImpl;
import com.brivalio.v.show.databinding.ViewRedpaperOrExpAnimContinerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class keeps three tables that must agree for each layout: the internal constant registered
 * in INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder for that constant, and the tag
 * string, which must match both the case's check and the key in InnerLayoutIdLookup. Adding a
 * layout to only one of them leaves it either unreachable or rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Each LAYOUT_ constant is a switch key, not a resource id. They must stay distinct, because
   * duplicate case labels would not compile. They must also stay above zero, because getDataBinder
   * treats 0 from the sparse lookup as "unknown layout".
   */
  private static final int LAYOUT_ADDMONEYANIM = 2;

  private static final int LAYOUT_DIALOGDRAMAUNLOCKIAA = 5;

  private static final int LAYOUT_DIALOGLOGIN = 15;

  private static final int LAYOUT_DIALOGUNLOCKDRAMA = 94;

  private static final int LAYOUT_DIALOGWITHDRAWUNLOGIN = 29;

  private static final int LAYOUT_DRAMADETAILBOTTOM = 30;

  private static final int LAYOUT_DRAMADETAILBOTTOM3 = 31;

  private static final int LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST = 35;

  private static final int LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND = 36;

  private static final int LAYOUT_FRAGMENTDPDRAMAHISTORY = 37;

  private static final int LAYOUT_FRAGMENTDPDRAMAINTRODUCTION = 38;

  private static final int LAYOUT_FRAGMENTDPDRAMAKS = 39;

  private static final int LAYOUT_FRAGMENTDPDRAMASEARCH = 40;

  private static final int LAYOUT_FRAGMENTDPDRAMASQUARE = 41;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO2 = 43;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO3 = 44;

  private static final int LAYOUT_FRAGMENTDRAMADETAIL = 95;

  private static final int LAYOUT_FRAGMENTDRAMADETAIL3 = 45;

  private static final int LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER = 47;

  private static final int LAYOUT_FRAGMENTDRAMARECOMMEND = 48;

  private static final int LAYOUT_FRAGMENTDRAMASEARCHCONTENT = 49;

  private static final int LAYOUT_FRAGMENTDRAMASEARCHEMPTY = 50;

  private static final int LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID = 51;

  private static final int LAYOUT_FRAGMENTGOLDCOIN = 53;

  private static final int LAYOUT_FRAGMENTNEWSTYPELIST = 58;

  private static final int LAYOUT_FRAGMENTNINELOTTERY = 59;

  private static final int LAYOUT_FRAGMENTREDPAPER = 62;

  private static final int LAYOUT_FRAGMENTREDPAPERDIALOG = 63;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 76;
  private static final int LAYOUT_ITEMNEWERSIGNIN = 81;

  private static final int LAYOUT_ITEMNINELOTTERYGRID = 82;

  private static final int LAYOUT_TOPGOLDYB = 91;

  private static final int LAYOUT_VIEWREDPAPEROREXPANIMCONTINER = 93;

  /**
   * Keys are the R.layout resource ids and values the LAYOUT_ constants. The constructor argument
   * is only an initial capacity: the array grows if more than that many entries are added, and
   * unused slots cost nothing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // Order of these puts does not matter, since each key is distinct. A repeated key would
    // silently replace the earlier value rather than fail.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.add_money_anim, LAYOUT_ADDMONEYANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_drama_unlock_iaa, LAYOUT_DIALOGDRAMAUNLOCKIAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    // For example, R.layout.dialog_unlock_drama is stored with value 94. When getDataBinder
    // receives that resource id, it reads back 94 and jumps to the LAYOUT_DIALOGUNLOCKDRAMA case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_unlock_drama, LAYOUT_DIALOGUNLOCKDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_withdraw_un_login, LAYOUT_DIALOGWITHDRAWUNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.drama_detail_bottom, LAYOUT_DRAMADETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.drama_detail_bottom3, LAYOUT_DRAMADETAILBOTTOM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dp_classify_drama_list, LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpddrama_good_recommend, LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_history, LAYOUT_FRAGMENTDPDRAMAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_introduction, LAYOUT_FRAGMENTDPDRAMAINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_ks, LAYOUT_FRAGMENTDPDRAMAKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_search, LAYOUT_FRAGMENTDPDRAMASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_square, LAYOUT_FRAGMENTDPDRAMASQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_video2, LAYOUT_FRAGMENTDPDRAMAVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_video3, LAYOUT_FRAGMENTDPDRAMAVIDEO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_detail, LAYOUT_FRAGMENTDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_detail3, LAYOUT_FRAGMENTDRAMADETAIL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_introduction_pager, LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_recommend, LAYOUT_FRAGMENTDRAMARECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_search_content, LAYOUT_FRAGMENTDRAMASEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_search_empty, LAYOUT_FRAGMENTDRAMASEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_video_classify_grid, LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_gold_coin, LAYOUT_FRAGMENTGOLDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_news_type_list, LAYOUT_FRAGMENTNEWSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_red_paper, LAYOUT_FRAGMENTREDPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_red_paper_dialog, LAYOUT_FRAGMENTREDPAPERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.top_gold_yb, LAYOUT_TOPGOLDYB);
    // Every layout registered here has a matching case in the single-view getDataBinder switch and
    // a matching entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.view_redpaper_or_exp_anim_continer, LAYOUT_VIEWREDPAPEROREXPANIMCONTINER);
  }

  /**
   * Builds the binding for a single-root layout. The method returns null when layoutId is not one
   * of this module's layouts, which tells the caller this mapper has no binding for it. It throws
   * when the layout is known but the view carries no tag or the wrong tag. Each successful call
   * constructs a new binding object for the given view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and no LAYOUT_ constant is 0. The result
    // therefore doubles as both the internal id and the "found" flag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A resource id from another module fails this test and falls straight through to the null
    // return without the view's tag ever being read.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A known layout's root view
      // must carry a tag for the case checks below to compare against.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag raises a plain RuntimeException, while a present but wrong tag raises
        // IllegalArgumentException in the cases below. A caller catching only
        // IllegalArgumentException will not catch this one.
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows the same shape: compare the tag with one fixed string, return a new
      // binding on a match, otherwise throw. No case falls through to the next one or reaches the
      // null return at the end.
      switch(localizedLayoutId) {
        // The literal is the receiver of equals, so a tag that is not a String simply fails to
        // match and reaches the throw instead of causing a cast error.
        case  LAYOUT_ADDMONEYANIM: {
          if ("layout/add_money_anim_0".equals(tag)) {
            return new AddMoneyAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_money_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRAMAUNLOCKIAA: {
          if ("layout/dialog_drama_unlock_iaa_0".equals(tag)) {
            return new DialogDramaUnlockIaaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_drama_unlock_iaa is invalid. Received: " + tag);
        }
        // Worked path: R.layout.dialog_login maps to 15, which selects this case. A root tagged
        // "layout/dialog_login_0" yields a DialogLoginBindingImpl, while any other tag value
        // throws with that value in the message.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKDRAMA: {
          if ("layout/dialog_unlock_drama_0".equals(tag)) {
            return new DialogUnlockDramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_drama is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWUNLOGIN: {
          if ("layout/dialog_withdraw_un_login_0".equals(tag)) {
            return new DialogWithdrawUnLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_un_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAMADETAILBOTTOM: {
          if ("layout/drama_detail_bottom_0".equals(tag)) {
            return new DramaDetailBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drama_detail_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAMADETAILBOTTOM3: {
          if ("layout/drama_detail_bottom3_0".equals(tag)) {
            return new DramaDetailBottom3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drama_detail_bottom3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST: {
          if ("layout/fragment_dp_classify_drama_list_0".equals(tag)) {
            return new FragmentDpClassifyDramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dp_classify_drama_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND: {
          if ("layout/fragment_dpddrama_good_recommend_0".equals(tag)) {
            return new FragmentDpddramaGoodRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpddrama_good_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMAHISTORY: {
          if ("layout/fragment_dpdrama_history_0".equals(tag)) {
            return new FragmentDpdramaHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMAINTRODUCTION: {
          if ("layout/fragment_dpdrama_introduction_0".equals(tag)) {
            return new FragmentDpdramaIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMAKS: {
          if ("layout/fragment_dpdrama_ks_0".equals(tag)) {
            return new FragmentDpdramaKsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_ks is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMASEARCH: {
          if ("layout/fragment_dpdrama_search_0".equals(tag)) {
            return new FragmentDpdramaSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMASQUARE: {
          if ("layout/fragment_dpdrama_square_0".equals(tag)) {
            return new FragmentDpdramaSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_square is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMAVIDEO2: {
          if ("layout/fragment_dpdrama_video2_0".equals(tag)) {
            return new FragmentDpdramaVideo2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_video2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDPDRAMAVIDEO3: {
          if ("layout/fragment_dpdrama_video3_0".equals(tag)) {
            return new FragmentDpdramaVideo3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_video3 is invalid. Received: " + tag);
        }
        // LAYOUT_FRAGMENTDRAMADETAIL is 95, above the LAYOUT_FRAGMENTDRAMADETAIL3 value of 45. The
        // switch only needs the values to be distinct, not ordered.
        case  LAYOUT_FRAGMENTDRAMADETAIL: {
          if ("layout/fragment_drama_detail_0".equals(tag)) {
            return new FragmentDramaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMADETAIL3: {
          if ("layout/fragment_drama_detail3_0".equals(tag)) {
            return new FragmentDramaDetail3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_detail3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER: {
          if ("layout/fragment_drama_introduction_pager_0".equals(tag)) {
            return new FragmentDramaIntroductionPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_introduction_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMARECOMMEND: {
          if ("layout/fragment_drama_recommend_0".equals(tag)) {
            return new FragmentDramaRecommendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_recommend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMASEARCHCONTENT: {
          if ("layout/fragment_drama_search_content_0".equals(tag)) {
            return new FragmentDramaSearchContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_search_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMASEARCHEMPTY: {
          if ("layout/fragment_drama_search_empty_0".equals(tag)) {
            return new FragmentDramaSearchEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_search_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID: {
          if ("layout/fragment_drama_video_classify_grid_0".equals(tag)) {
            return new FragmentDramaVideoClassifyGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_video_classify_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLDCOIN: {
          if ("layout/fragment_gold_coin_0".equals(tag)) {
            return new FragmentGoldCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gold_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSTYPELIST: {
          if ("layout/fragment_news_type_list_0".equals(tag)) {
            return new FragmentNewsTypeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_type_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNINELOTTERY: {
          if ("layout/fragment_nine_lottery_0".equals(tag)) {
            return new FragmentNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nine_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDPAPER: {
          if ("layout/fragment_red_paper_0".equals(tag)) {
            return new FragmentRedPaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_paper is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREDPAPERDIALOG: {
          if ("layout/fragment_red_paper_dialog_0".equals(tag)) {
            return new FragmentRedPaperDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_red_paper_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        // The layouts named item_ are handled exactly like the screen layouts. Each row view's
        // root must carry its own tag, otherwise binding that row throws.
        case  LAYOUT_ITEMNEWERSIGNIN: {
          if ("layout/item_newer_sign_in_0".equals(tag)) {
            return new ItemNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMNINELOTTERYGRID: {
          if ("layout/item_nine_lottery_grid_0".equals(tag)) {
            return new ItemNineLotteryGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_nine_lottery_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPGOLDYB: {
          if ("layout/top_gold_yb_0".equals(tag)) {
            return new TopGoldYbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_gold_yb is invalid. Received: " + tag);
        }
        // The exception message uses the resource name, so a mismatch can be traced to the layout
        // file whose root tag differs from the expected string.
        case  LAYOUT_VIEWREDPAPEROREXPANIMCONTINER: {
          if ("layout/view_redpaper_or_exp_anim_continer_0".equals(tag)) {
            return new ViewRedpaperOrExpAnimContinerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_redpaper_or_exp_anim_continer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the sparse lookup returned 0, meaning the layout id is absent from this
    // module's table.
    return null;
  }

  /**
   * Multi-root overload. It shares the layout lookup and the tag check on the first view with the
   * single-view method, but its switch has no cases. Every call with a non-empty array therefore
   * returns null, unless a known layout's first view lacks a tag, in which case it throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below: a null or empty array returns null before any lookup is
    // done.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same 0-means-unknown rule as in the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is examined; the other elements of the array are never
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no case labels, control always leaves the switch without returning and ends at the
      // null return below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. For example,
   * "layout/dialog_login_0" gives R.layout.dialog_login, while an unknown string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check is needed only to answer 0 early and keep the map lookup tidy; HashMap itself
    // accepts a null key and would return null for it here.
    if (tag == null) {
      return 0;
    }
    // First access to InnerLayoutIdLookup triggers its class initialisation, so the map is built
    // on the first call to this method rather than when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null test avoids an auto-unboxing NullPointerException for unknown tags and
    // turns them into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable-variable id to its name by plain table lookup. For example, 11 gives "item"
   * and 24 gives "viewModel". An id with no entry, such as 99, gives null, because SparseArray.get
   * returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Tells the data binding library which other mappers to consult alongside this one. A new list
   * with new mapper instances is built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // 11 is only the initial capacity of the list; four mappers are added, so size() is 4.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // The library's base adapters mapper is listed first, followed by the mappers of three further
    // modules whose layouts this class does not map itself.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.player.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for bindable-variable names. It is initialised on first use of sKeys, which is in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity argument of 23 is only a starting size. The table below puts 29 keys, 0 through
     * 28, and SparseArray grows to hold them all.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Id 0 is mapped to "_all" alongside the named variables. Each key from 0 to 28 is used
      // exactly once, so no name overwrites another.
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "click");
      sKeys.put(3, "controller");
      sKeys.put(4, "ctrl");
      sKeys.put(5, "errorDes");
      sKeys.put(6, "errorDescription");
      sKeys.put(7, "exp");
      sKeys.put(8, "headUrl");
      sKeys.put(9, "isChecked");
      sKeys.put(10, "isTransparent");
      sKeys.put(11, "item");
      sKeys.put(12, "mBtnType");
      sKeys.put(13, "mController");
      sKeys.put(14, "mIsTransparent");
      sKeys.put(15, "mSeeVideo");
      sKeys.put(16, "mWatchVideo");
      sKeys.put(17, "red");
      sKeys.put(18, "resource");
      sKeys.put(19, "seeVideo");
      sKeys.put(20, "sm");
      sKeys.put(21, "vm");
      sKeys.put(22, "withdrawWay");
      // Ids 23 to 28 follow the same pattern as those above, and convertBrIdToString resolves them
      // in the same way.
      sKeys.put(23, "page");
      sKeys.put(24, "viewModel");
      sKeys.put(25, "clickProxy");
      sKeys.put(26, "adUnlock");
      sKeys.put(27, "listener");
      sKeys.put(28, "fragment");
    }
  }

  /**
   * Holder class for the tag-to-resource map used by getLayoutId. It is loaded lazily on that
   * method's first call, separately from INTERNAL_LAYOUT_ID_LOOKUP, which is filled when the outer
   * class initialises.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 93 is an initial capacity hint for the HashMap, not a limit; only the keys put below are
     * present.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // Each key here must match, character for character, the literal checked in the
      // corresponding getDataBinder case. A difference would make getLayoutId and getDataBinder
      // disagree about which tag identifies a layout.
      sKeys.put("layout/add_money_anim_0", com.brivalio.v.show.R.layout.add_money_anim);
      sKeys.put("layout/dialog_drama_unlock_iaa_0", com.brivalio.v.show.R.layout.dialog_drama_unlock_iaa);
      sKeys.put("layout/dialog_login_0", com.brivalio.v.show.R.layout.dialog_login);
      sKeys.put("layout/dialog_unlock_drama_0", com.brivalio.v.show.R.layout.dialog_unlock_drama);
      sKeys.put("layout/dialog_withdraw_un_login_0", com.brivalio.v.show.R.layout.dialog_withdraw_un_login);
      sKeys.put("layout/drama_detail_bottom_0", com.brivalio.v.show.R.layout.drama_detail_bottom);
      sKeys.put("layout/drama_detail_bottom3_0", com.brivalio.v.show.R.layout.drama_detail_bottom3);
      sKeys.put("layout/fragment_dp_classify_drama_list_0", com.brivalio.v.show.R.layout.fragment_dp_classify_drama_list);
      sKeys.put("layout/fragment_dpddrama_good_recommend_0", com.brivalio.v.show.R.layout.fragment_dpddrama_good_recommend);
      sKeys.put("layout/fragment_dpdrama_history_0", com.brivalio.v.show.R.layout.fragment_dpdrama_history);
      sKeys.put("layout/fragment_dpdrama_introduction_0", com.brivalio.v.show.R.layout.fragment_dpdrama_introduction);
      sKeys.put("layout/fragment_dpdrama_ks_0", com.brivalio.v.show.R.layout.fragment_dpdrama_ks);
      sKeys.put("layout/fragment_dpdrama_search_0", com.brivalio.v.show.R.layout.fragment_dpdrama_search);
      sKeys.put("layout/fragment_dpdrama_square_0", com.brivalio.v.show.R.layout.fragment_dpdrama_square);
      sKeys.put("layout/fragment_dpdrama_video2_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video2);
      sKeys.put("layout/fragment_dpdrama_video3_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video3);
      sKeys.put("layout/fragment_drama_detail_0", com.brivalio.v.show.R.layout.fragment_drama_detail);
      sKeys.put("layout/fragment_drama_detail3_0", com.brivalio.v.show.R.layout.fragment_drama_detail3);
      sKeys.put("layout/fragment_drama_introduction_pager_0", com.brivalio.v.show.R.layout.fragment_drama_introduction_pager);
      sKeys.put("layout/fragment_drama_recommend_0", com.brivalio.v.show.R.layout.fragment_drama_recommend);
      sKeys.put("layout/fragment_drama_search_content_0", com.brivalio.v.show.R.layout.fragment_drama_search_content);
      sKeys.put("layout/fragment_drama_search_empty_0", com.brivalio.v.show.R.layout.fragment_drama_search_empty);
      sKeys.put("layout/fragment_drama_video_classify_grid_0", com.brivalio.v.show.R.layout.fragment_drama_video_classify_grid);
      sKeys.put("layout/fragment_gold_coin_0", com.brivalio.v.show.R.layout.fragment_gold_coin);
      sKeys.put("layout/fragment_news_type_list_0", com.brivalio.v.show.R.layout.fragment_news_type_list);
      sKeys.put("layout/fragment_nine_lottery_0", com.brivalio.v.show.R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_red_paper_0", com.brivalio.v.show.R.layout.fragment_red_paper);
      sKeys.put("layout/fragment_red_paper_dialog_0", com.brivalio.v.show.R.layout.fragment_red_paper_dialog);
      sKeys.put("layout/fragment_withdraw_0", com.brivalio.v.show.R.layout.fragment_withdraw);
      sKeys.put("layout/item_newer_sign_in_0", com.brivalio.v.show.R.layout.item_newer_sign_in);
      sKeys.put("layout/item_nine_lottery_grid_0", com.brivalio.v.show.R.layout.item_nine_lottery_grid);
      sKeys.put("layout/top_gold_yb_0", com.brivalio.v.show.R.layout.top_gold_yb);
      // The entries mirror the registrations in INTERNAL_LAYOUT_ID_LOOKUP one for one, so each
      // resource id reachable by tag here also has a binding case above.
      sKeys.put("layout/view_redpaper_or_exp_anim_continer_0", com.brivalio.v.show.R.layout.view_redpaper_or_exp_anim_continer);
    }
  }
}
