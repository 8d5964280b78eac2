package com.brivalio.v.show;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.databinding.ActivityLoginBindingImpl;
import com.brivalio.v.show.databinding.AddMoneyAnimBindingImpl;
import com.brivalio.v.show.databinding.ChatLeftAdViewBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaCircleRedBindingImpl;
import com.brivalio.v.show.databinding.DialogDramaUnlockIaaBindingImpl;
import com.brivalio.v.show.databinding.DialogEnvelopeRewardResultBindingImpl;
import com.brivalio.v.show.databinding.DialogEnvelopeWithdrawFailBindingImpl;
import com.brivalio.v.show.databinding.DialogExpBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelExpBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelExpProgressBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelHintBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelUpBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelUpgradeAccBindingImpl;
import com.brivalio.v.show.databinding.DialogLevelWxNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.DialogLoginBindingImpl;
import com.brivalio.v.show.databinding.DialogMakePaymentBindingImpl;
import com.brivalio.v.show.databinding.DialogNewDramaUnlockBindingImpl;
import com.brivalio.v.show.databinding.DialogNewNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.DialogNineLotteryExpBindingImpl;
import com.brivalio.v.show.databinding.DialogNineLotteryResultBindingImpl;
import com.brivalio.v.show.databinding.DialogPartWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogRedCouponResultBindingImpl;
import com.brivalio.v.show.databinding.DialogTargetWithdrawBindingImpl;
import com.brivalio.v.show.databinding.DialogUnlockSuccessBindingImpl;
import com.brivalio.v.show.databinding.DialogUserSignInBalanceBindingImpl;
import com.brivalio.v.show.databinding.DialogVipPayCancelBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawFailBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawSuccessBindingImpl;
import com.brivalio.v.show.databinding.DialogWithdrawUnLoginBindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottom3BindingImpl;
import com.brivalio.v.show.databinding.DramaDetailBottomBindingImpl;
import com.brivalio.v.show.databinding.FragmentAboutUsBindingImpl;
import com.brivalio.v.show.databinding.FragmentClockInBindingImpl;
import com.brivalio.v.show.databinding.FragmentCsjdramaVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpClassifyDramaListBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpddramaGoodRecommendBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaHistoryBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaIntroductionBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaKsBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSearchBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaSquareBindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo2BindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideo3BindingImpl;
import com.brivalio.v.show.databinding.FragmentDpdramaVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetail3BindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaDetailCsjBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaIntroductionPagerBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaRecommendBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchContentBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaSearchEmptyBindingImpl;
import com.brivalio.v.show.databinding.FragmentDramaVideoClassifyGridBindingImpl;
import com.brivalio.v.show.databinding.FragmentDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentGoldCoinBindingImpl;
import com.brivalio.v.show.databinding.FragmentHonourDramaBindingImpl;
import com.brivalio.v.show.databinding.FragmentKsDramaDetailBindingImpl;
import com.brivalio.v.show.databinding.FragmentKsDramaHomeBindingImpl;
import com.brivalio.v.show.databinding.FragmentMineBindingImpl;
import com.brivalio.v.show.databinding.FragmentNewsTypeListBindingImpl;
import com.brivalio.v.show.databinding.FragmentNineLotteryBindingImpl;
import com.brivalio.v.show.databinding.FragmentOneworldBindingImpl;
import com.brivalio.v.show.databinding.FragmentPermissionSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperBindingImpl;
import com.brivalio.v.show.databinding.FragmentRedPaperDialogBindingImpl;
import com.brivalio.v.show.databinding.FragmentSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentSmsVerificationBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestCpBindingImpl;
import com.brivalio.v.show.databinding.FragmentTestIaaBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolDrawVideoBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolMainBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolSettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentToolUserBindingImpl;
import com.brivalio.v.show.databinding.FragmentUsercenterBindingImpl;
import com.brivalio.v.show.databinding.FragmentUsersettingBindingImpl;
import com.brivalio.v.show.databinding.FragmentWebMakeMoneyBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawDepositBindingImpl;
import com.brivalio.v.show.databinding.FragmentWithdrawalRecordBindingImpl;
import com.brivalio.v.show.databinding.ItemClassifyDpdramaBindingImpl;
import com.brivalio.v.show.databinding.ItemMineBindingImpl;
import com.brivalio.v.show.databinding.ItemNewerSignInBindingImpl;
import com.brivalio.v.show.databinding.ItemNineLotteryGridBindingImpl;
import com.brivalio.v.show.databinding.ItemWithdrawBindingImpl;
import com.brivalio.v.show.databinding.LayoutCsjdramaHeaderBindingImpl;
import com.brivalio.v.show.databinding.LayoutDramaToastCenterBindingImpl;
import com.brivalio.v.show.databinding.LayoutHomeWithdrawLevelBarBindingImpl;
import com.brivalio.v.show.databinding.LayoutMkggToastCenterBindingImpl;
import com.brivalio.v.show.databinding.MediaLayoutQuizBindingImpl;
import com.brivalio.v.show.databinding.ToastExpRewardBindingImpl;
import com.brivalio.v.show.databinding.ToolFragmentQuizBindingImpl;
import com.brivalio.v.show.databinding.TopGoldYbBindingImpl;
import com.brivalio.v.show.databinding.ViewKsDramaBannerBindingImpl;
import com.brivalio.v.show.databinding.ViewRedpaperOrExpAnimContinerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to their binding classes, and maps root-view tags and BR
 * ids back to names. Four tables must agree for each layout: the LAYOUT_ constant, its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, its switch case with a "layout/<name>_0" tag, and its
 * InnerLayoutIdLookup entry. A layout missing from any one of them cannot be bound or resolved
 * through this mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local ids run densely from 1 to 93 and must stay above 0. INTERNAL_LAYOUT_ID_LOOKUP.get
   * returns 0 for an unknown key, and getDataBinder treats 0 as "not one of ours". A constant of 0
   * would make its layout look unmapped.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ADDMONEYANIM = 2;

  private static final int LAYOUT_CHATLEFTADVIEW = 3;

  private static final int LAYOUT_DIALOGDRAMACIRCLERED = 4;

  private static final int LAYOUT_DIALOGDRAMAUNLOCKIAA = 5;

  private static final int LAYOUT_DIALOGENVELOPEREWARDRESULT = 6;

  private static final int LAYOUT_DIALOGENVELOPEWITHDRAWFAIL = 7;

  private static final int LAYOUT_DIALOGEXP = 8;

  private static final int LAYOUT_DIALOGLEVELEXP = 9;

  private static final int LAYOUT_DIALOGLEVELEXPPROGRESS = 10;

  private static final int LAYOUT_DIALOGLEVELHINT = 11;

  private static final int LAYOUT_DIALOGLEVELUP = 12;

  private static final int LAYOUT_DIALOGLEVELUPGRADEACC = 13;

  private static final int LAYOUT_DIALOGLEVELWXNINELOTTERY = 14;

  private static final int LAYOUT_DIALOGLOGIN = 15;

  private static final int LAYOUT_DIALOGMAKEPAYMENT = 16;

  private static final int LAYOUT_DIALOGNEWDRAMAUNLOCK = 17;

  private static final int LAYOUT_DIALOGNEWNEWERSIGNIN = 18;

  private static final int LAYOUT_DIALOGNINELOTTERYEXP = 19;

  private static final int LAYOUT_DIALOGNINELOTTERYRESULT = 20;

  private static final int LAYOUT_DIALOGPARTWITHDRAW = 21;

  private static final int LAYOUT_DIALOGREDCOUPONRESULT = 22;

  private static final int LAYOUT_DIALOGTARGETWITHDRAW = 23;

  private static final int LAYOUT_DIALOGUNLOCKSUCCESS = 24;

  private static final int LAYOUT_DIALOGUSERSIGNINBALANCE = 25;

  private static final int LAYOUT_DIALOGVIPPAYCANCEL = 26;

  private static final int LAYOUT_DIALOGWITHDRAWFAIL = 27;

  private static final int LAYOUT_DIALOGWITHDRAWSUCCESS = 28;

  private static final int LAYOUT_DIALOGWITHDRAWUNLOGIN = 29;

  /**
   * The numbering follows the alphabetical order of the layout names, so drama_detail_bottom gets
   * 30 and drama_detail_bottom3 gets 31. Lookup never depends on this order; the values only have
   * to be unique and positive.
   */
  private static final int LAYOUT_DRAMADETAILBOTTOM = 30;

  private static final int LAYOUT_DRAMADETAILBOTTOM3 = 31;

  private static final int LAYOUT_FRAGMENTABOUTUS = 32;

  private static final int LAYOUT_FRAGMENTCLOCKIN = 33;

  private static final int LAYOUT_FRAGMENTCSJDRAMAVIDEO = 34;

  private static final int LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST = 35;

  private static final int LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND = 36;

  private static final int LAYOUT_FRAGMENTDPDRAMAHISTORY = 37;

  private static final int LAYOUT_FRAGMENTDPDRAMAINTRODUCTION = 38;

  private static final int LAYOUT_FRAGMENTDPDRAMAKS = 39;

  private static final int LAYOUT_FRAGMENTDPDRAMASEARCH = 40;

  private static final int LAYOUT_FRAGMENTDPDRAMASQUARE = 41;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO = 42;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO2 = 43;

  private static final int LAYOUT_FRAGMENTDPDRAMAVIDEO3 = 44;

  private static final int LAYOUT_FRAGMENTDRAMADETAIL3 = 45;

  private static final int LAYOUT_FRAGMENTDRAMADETAILCSJ = 46;

  private static final int LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER = 47;

  private static final int LAYOUT_FRAGMENTDRAMARECOMMEND = 48;

  private static final int LAYOUT_FRAGMENTDRAMASEARCHCONTENT = 49;

  private static final int LAYOUT_FRAGMENTDRAMASEARCHEMPTY = 50;

  private static final int LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID = 51;

  private static final int LAYOUT_FRAGMENTDRAWVIDEO = 52;

  private static final int LAYOUT_FRAGMENTGOLDCOIN = 53;

  private static final int LAYOUT_FRAGMENTHONOURDRAMA = 54;

  private static final int LAYOUT_FRAGMENTKSDRAMADETAIL = 55;

  private static final int LAYOUT_FRAGMENTKSDRAMAHOME = 56;

  private static final int LAYOUT_FRAGMENTMINE = 57;

  private static final int LAYOUT_FRAGMENTNEWSTYPELIST = 58;

  private static final int LAYOUT_FRAGMENTNINELOTTERY = 59;

  private static final int LAYOUT_FRAGMENTONEWORLD = 60;

  private static final int LAYOUT_FRAGMENTPERMISSIONSETTING = 61;

  private static final int LAYOUT_FRAGMENTREDPAPER = 62;

  private static final int LAYOUT_FRAGMENTREDPAPERDIALOG = 63;

  private static final int LAYOUT_FRAGMENTSETTING = 64;

  private static final int LAYOUT_FRAGMENTSMSVERIFICATION = 65;

  private static final int LAYOUT_FRAGMENTTEST = 66;

  private static final int LAYOUT_FRAGMENTTESTCP = 67;

  private static final int LAYOUT_FRAGMENTTESTIAA = 68;

  private static final int LAYOUT_FRAGMENTTOOLDRAWVIDEO = 69;

  private static final int LAYOUT_FRAGMENTTOOLMAIN = 70;

  private static final int LAYOUT_FRAGMENTTOOLSETTING = 71;

  private static final int LAYOUT_FRAGMENTTOOLUSER = 72;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 73;

  private static final int LAYOUT_FRAGMENTUSERSETTING = 74;

  private static final int LAYOUT_FRAGMENTWEBMAKEMONEY = 75;

  private static final int LAYOUT_FRAGMENTWITHDRAW = 76;

  private static final int LAYOUT_FRAGMENTWITHDRAWDEPOSIT = 77;

  private static final int LAYOUT_FRAGMENTWITHDRAWALRECORD = 78;

  private static final int LAYOUT_ITEMCLASSIFYDPDRAMA = 79;

  private static final int LAYOUT_ITEMMINE = 80;

  private static final int LAYOUT_ITEMNEWERSIGNIN = 81;

  private static final int LAYOUT_ITEMNINELOTTERYGRID = 82;

  private static final int LAYOUT_ITEMWITHDRAW = 83;

  private static final int LAYOUT_LAYOUTCSJDRAMAHEADER = 84;

  private static final int LAYOUT_LAYOUTDRAMATOASTCENTER = 85;

  private static final int LAYOUT_LAYOUTHOMEWITHDRAWLEVELBAR = 86;

  private static final int LAYOUT_LAYOUTMKGGTOASTCENTER = 87;

  private static final int LAYOUT_MEDIALAYOUTQUIZ = 88;

  private static final int LAYOUT_TOASTEXPREWARD = 89;

  private static final int LAYOUT_TOOLFRAGMENTQUIZ = 90;

  private static final int LAYOUT_TOPGOLDYB = 91;

  private static final int LAYOUT_VIEWKSDRAMABANNER = 92;

  private static final int LAYOUT_VIEWREDPAPEROREXPANIMCONTINER = 93;

  /**
   * The initial capacity of 93 equals the number of puts below, so the static block fills the
   * array without growing it. Add one to the capacity when a layout is added.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(93);

  static {
    // The key is the app-wide R.layout id and the value is the small local constant. The switch
    // dispatches on that constant, so its case labels stay compile-time constants even if R ids
    // change between builds.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.add_money_anim, LAYOUT_ADDMONEYANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.chat_left_ad_view, LAYOUT_CHATLEFTADVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_drama_circle_red, LAYOUT_DIALOGDRAMACIRCLERED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_drama_unlock_iaa, LAYOUT_DIALOGDRAMAUNLOCKIAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_envelope_reward_result, LAYOUT_DIALOGENVELOPEREWARDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_envelope_withdraw_fail, LAYOUT_DIALOGENVELOPEWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_exp, LAYOUT_DIALOGEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_level_exp, LAYOUT_DIALOGLEVELEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_level_exp_progress, LAYOUT_DIALOGLEVELEXPPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_level_hint, LAYOUT_DIALOGLEVELHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_level_up, LAYOUT_DIALOGLEVELUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_level_upgrade_acc, LAYOUT_DIALOGLEVELUPGRADEACC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_level_wx_nine_lottery, LAYOUT_DIALOGLEVELWXNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_make_payment, LAYOUT_DIALOGMAKEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_new_drama_unlock, LAYOUT_DIALOGNEWDRAMAUNLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_new_newer_sign_in, LAYOUT_DIALOGNEWNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_nine_lottery_exp, LAYOUT_DIALOGNINELOTTERYEXP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_nine_lottery_result, LAYOUT_DIALOGNINELOTTERYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_part_withdraw, LAYOUT_DIALOGPARTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_red_coupon_result, LAYOUT_DIALOGREDCOUPONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_target_withdraw, LAYOUT_DIALOGTARGETWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_unlock_success, LAYOUT_DIALOGUNLOCKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_user_sign_in_balance, LAYOUT_DIALOGUSERSIGNINBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_vip_pay_cancel, LAYOUT_DIALOGVIPPAYCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_withdraw_fail, LAYOUT_DIALOGWITHDRAWFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_withdraw_success, LAYOUT_DIALOGWITHDRAWSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.dialog_withdraw_un_login, LAYOUT_DIALOGWITHDRAWUNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.drama_detail_bottom, LAYOUT_DRAMADETAILBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.drama_detail_bottom3, LAYOUT_DRAMADETAILBOTTOM3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_about_us, LAYOUT_FRAGMENTABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_clock_in, LAYOUT_FRAGMENTCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_csjdrama_video, LAYOUT_FRAGMENTCSJDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dp_classify_drama_list, LAYOUT_FRAGMENTDPCLASSIFYDRAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpddrama_good_recommend, LAYOUT_FRAGMENTDPDDRAMAGOODRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_history, LAYOUT_FRAGMENTDPDRAMAHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_introduction, LAYOUT_FRAGMENTDPDRAMAINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_ks, LAYOUT_FRAGMENTDPDRAMAKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_search, LAYOUT_FRAGMENTDPDRAMASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_square, LAYOUT_FRAGMENTDPDRAMASQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_video, LAYOUT_FRAGMENTDPDRAMAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_video2, LAYOUT_FRAGMENTDPDRAMAVIDEO2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_dpdrama_video3, LAYOUT_FRAGMENTDPDRAMAVIDEO3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_detail3, LAYOUT_FRAGMENTDRAMADETAIL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_detail_csj, LAYOUT_FRAGMENTDRAMADETAILCSJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_introduction_pager, LAYOUT_FRAGMENTDRAMAINTRODUCTIONPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_recommend, LAYOUT_FRAGMENTDRAMARECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_search_content, LAYOUT_FRAGMENTDRAMASEARCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_search_empty, LAYOUT_FRAGMENTDRAMASEARCHEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_drama_video_classify_grid, LAYOUT_FRAGMENTDRAMAVIDEOCLASSIFYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_draw_video, LAYOUT_FRAGMENTDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_gold_coin, LAYOUT_FRAGMENTGOLDCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_honour_drama, LAYOUT_FRAGMENTHONOURDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_ks_drama_detail, LAYOUT_FRAGMENTKSDRAMADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_ks_drama_home, LAYOUT_FRAGMENTKSDRAMAHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_news_type_list, LAYOUT_FRAGMENTNEWSTYPELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_nine_lottery, LAYOUT_FRAGMENTNINELOTTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_oneworld, LAYOUT_FRAGMENTONEWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_permission_setting, LAYOUT_FRAGMENTPERMISSIONSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_red_paper, LAYOUT_FRAGMENTREDPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_red_paper_dialog, LAYOUT_FRAGMENTREDPAPERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_setting, LAYOUT_FRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_sms_verification, LAYOUT_FRAGMENTSMSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_test, LAYOUT_FRAGMENTTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_test_cp, LAYOUT_FRAGMENTTESTCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_test_iaa, LAYOUT_FRAGMENTTESTIAA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_tool_draw_video, LAYOUT_FRAGMENTTOOLDRAWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_tool_main, LAYOUT_FRAGMENTTOOLMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_tool_setting, LAYOUT_FRAGMENTTOOLSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_tool_user, LAYOUT_FRAGMENTTOOLUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_usercenter, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_usersetting, LAYOUT_FRAGMENTUSERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_web_make_money, LAYOUT_FRAGMENTWEBMAKEMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_withdraw, LAYOUT_FRAGMENTWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_withdraw_deposit, LAYOUT_FRAGMENTWITHDRAWDEPOSIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.fragment_withdrawal_record, LAYOUT_FRAGMENTWITHDRAWALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_classify_dpdrama, LAYOUT_ITEMCLASSIFYDPDRAMA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_mine, LAYOUT_ITEMMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_newer_sign_in, LAYOUT_ITEMNEWERSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_nine_lottery_grid, LAYOUT_ITEMNINELOTTERYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.item_withdraw, LAYOUT_ITEMWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.layout_csjdrama_header, LAYOUT_LAYOUTCSJDRAMAHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.layout_drama_toast_center, LAYOUT_LAYOUTDRAMATOASTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.layout_home_withdraw_level_bar, LAYOUT_LAYOUTHOMEWITHDRAWLEVELBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.layout_mkgg_toast_center, LAYOUT_LAYOUTMKGGTOASTCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.media_layout_quiz, LAYOUT_MEDIALAYOUTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.toast_exp_reward, LAYOUT_TOASTEXPREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.tool_fragment_quiz, LAYOUT_TOOLFRAGMENTQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.top_gold_yb, LAYOUT_TOPGOLDYB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.view_ks_drama_banner, LAYOUT_VIEWKSDRAMABANNER);
    // This must be the last of the 93 entries, one per LAYOUT_ constant. A layout with a constant
    // but no entry here falls through to null in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brivalio.v.show.R.layout.view_redpaper_or_exp_anim_continer, LAYOUT_VIEWREDPAPEROREXPANIMCONTINER);
  }

  /**
   * Builds the binding for a single root view. A layoutId this module does not own returns null
   * rather than throwing, which lets a caller holding several mappers try the others. A known
   * layoutId with a null or wrong tag throws instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for an id missing from the table. That 0 is why every local
    // constant starts at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive result belongs to this module. Every other id skips the tag check and
    // reaches the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other modules'
      // layouts are never required to carry a tag here.
      final Object tag = view.getTag();
      // A view of a known layout that has no tag cannot be matched to a binding class. That is
      // reported as a plain RuntimeException, which differs from the IllegalArgumentException
      // thrown for a tag that is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/" plus the layout name plus "_0". Each
      // case ends in either a return or a throw, so control never falls from one case into the
      // next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // The literal is on the left of equals because tag is an Object. A non-String tag, such
          // as an Integer set by other code, then compares false and leads to the descriptive
          // exception below. It does not cause a ClassCastException, and it does not cause a null
          // dereference.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // was found. For example, a view tagged "layout/dialog_login_0" but passed with the
          // activity_login id fails here and names that tag.
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        // The same pattern repeats for every layout below. When adding one, copy a whole case and
        // change all three names together: the constant, the tag literal and the BindingImpl
        // class. A mismatch between the constant and the tag makes a valid view throw.
        case  LAYOUT_ADDMONEYANIM: {
          if ("layout/add_money_anim_0".equals(tag)) {
            return new AddMoneyAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_money_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATLEFTADVIEW: {
          if ("layout/chat_left_ad_view_0".equals(tag)) {
            return new ChatLeftAdViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_left_ad_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRAMACIRCLERED: {
          if ("layout/dialog_drama_circle_red_0".equals(tag)) {
            return new DialogDramaCircleRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_drama_circle_red is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDRAMAUNLOCKIAA: {
          if ("layout/dialog_drama_unlock_iaa_0".equals(tag)) {
            return new DialogDramaUnlockIaaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_drama_unlock_iaa is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENVELOPEREWARDRESULT: {
          if ("layout/dialog_envelope_reward_result_0".equals(tag)) {
            return new DialogEnvelopeRewardResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_envelope_reward_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGENVELOPEWITHDRAWFAIL: {
          if ("layout/dialog_envelope_withdraw_fail_0".equals(tag)) {
            return new DialogEnvelopeWithdrawFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_envelope_withdraw_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXP: {
          if ("layout/dialog_exp_0".equals(tag)) {
            return new DialogExpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELEXP: {
          if ("layout/dialog_level_exp_0".equals(tag)) {
            return new DialogLevelExpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_exp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELEXPPROGRESS: {
          if ("layout/dialog_level_exp_progress_0".equals(tag)) {
            return new DialogLevelExpProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_exp_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELHINT: {
          if ("layout/dialog_level_hint_0".equals(tag)) {
            return new DialogLevelHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELUP: {
          if ("layout/dialog_level_up_0".equals(tag)) {
            return new DialogLevelUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELUPGRADEACC: {
          if ("layout/dialog_level_upgrade_acc_0".equals(tag)) {
            return new DialogLevelUpgradeAccBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_upgrade_acc is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLEVELWXNINELOTTERY: {
          if ("layout/dialog_level_wx_nine_lottery_0".equals(tag)) {
            return new DialogLevelWxNineLotteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_level_wx_nine_lottery is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new DialogLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMAKEPAYMENT: {
          if ("layout/dialog_make_payment_0".equals(tag)) {
            return new DialogMakePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_make_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWDRAMAUNLOCK: {
          if ("layout/dialog_new_drama_unlock_0".equals(tag)) {
            return new DialogNewDramaUnlockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_drama_unlock is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNEWNEWERSIGNIN: {
          if ("layout/dialog_new_newer_sign_in_0".equals(tag)) {
            return new DialogNewNewerSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_new_newer_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINELOTTERYEXP: {
          if ("layout/dialog_nine_lottery_exp_0".equals(tag)) {
            return new DialogNineLotteryExpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lottery_exp is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNINELOTTERYRESULT: {
          if ("layout/dialog_nine_lottery_result_0".equals(tag)) {
            return new DialogNineLotteryResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_nine_lottery_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPARTWITHDRAW: {
          if ("layout/dialog_part_withdraw_0".equals(tag)) {
            return new DialogPartWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_part_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREDCOUPONRESULT: {
          if ("layout/dialog_red_coupon_result_0".equals(tag)) {
            return new DialogRedCouponResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_coupon_result is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTARGETWITHDRAW: {
          if ("layout/dialog_target_withdraw_0".equals(tag)) {
            return new DialogTargetWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_target_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUNLOCKSUCCESS: {
          if ("layout/dialog_unlock_success_0".equals(tag)) {
            return new DialogUnlockSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_unlock_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERSIGNINBALANCE: {
          if ("layout/dialog_user_sign_in_balance_0".equals(tag)) {
            return new DialogUserSignInBalanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_sign_in_balance is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPPAYCANCEL: {
          if ("layout/dialog_vip_pay_cancel_0".equals(tag)) {
            return new DialogVipPayCancelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_pay_cancel is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWFAIL: {
          if ("layout/dialog_withdraw_fail_0".equals(tag)) {
            return new DialogWithdrawFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWITHDRAWSUCCESS: {
          if ("layout/dialog_withdraw_success_0".equals(tag)) {
            return new DialogWithdrawSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_withdraw_success is invalid. Received: " + tag);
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
        // The tag here is "layout/drama_detail_bottom3_0". The digit belongs to the name and the
        // "_0" suffix is still appended after it, so the two drama_detail_bottom cases cannot
        // accept each other's views.
        case  LAYOUT_DRAMADETAILBOTTOM3: {
          if ("layout/drama_detail_bottom3_0".equals(tag)) {
            return new DramaDetailBottom3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drama_detail_bottom3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTABOUTUS: {
          if ("layout/fragment_about_us_0".equals(tag)) {
            return new FragmentAboutUsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_us is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLOCKIN: {
          if ("layout/fragment_clock_in_0".equals(tag)) {
            return new FragmentClockInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCSJDRAMAVIDEO: {
          if ("layout/fragment_csjdrama_video_0".equals(tag)) {
            return new FragmentCsjdramaVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_csjdrama_video is invalid. Received: " + tag);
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
        case  LAYOUT_FRAGMENTDPDRAMAVIDEO: {
          if ("layout/fragment_dpdrama_video_0".equals(tag)) {
            return new FragmentDpdramaVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dpdrama_video is invalid. Received: " + tag);
        }
        // This applies to fragment_dpdrama_video, video2 and video3 alike: the tag check is exact
        // string equality, so a trailing digit in the name never matches a neighbouring layout's
        // tag.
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
        case  LAYOUT_FRAGMENTDRAMADETAIL3: {
          if ("layout/fragment_drama_detail3_0".equals(tag)) {
            return new FragmentDramaDetail3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_detail3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDRAMADETAILCSJ: {
          if ("layout/fragment_drama_detail_csj_0".equals(tag)) {
            return new FragmentDramaDetailCsjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_drama_detail_csj is invalid. Received: " + tag);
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
        case  LAYOUT_FRAGMENTDRAWVIDEO: {
          if ("layout/fragment_draw_video_0".equals(tag)) {
            return new FragmentDrawVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGOLDCOIN: {
          if ("layout/fragment_gold_coin_0".equals(tag)) {
            return new FragmentGoldCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gold_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHONOURDRAMA: {
          if ("layout/fragment_honour_drama_0".equals(tag)) {
            return new FragmentHonourDramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_honour_drama is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKSDRAMADETAIL: {
          if ("layout/fragment_ks_drama_detail_0".equals(tag)) {
            return new FragmentKsDramaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ks_drama_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTKSDRAMAHOME: {
          if ("layout/fragment_ks_drama_home_0".equals(tag)) {
            return new FragmentKsDramaHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ks_drama_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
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
        case  LAYOUT_FRAGMENTONEWORLD: {
          if ("layout/fragment_oneworld_0".equals(tag)) {
            return new FragmentOneworldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_oneworld is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPERMISSIONSETTING: {
          if ("layout/fragment_permission_setting_0".equals(tag)) {
            return new FragmentPermissionSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission_setting is invalid. Received: " + tag);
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
        case  LAYOUT_FRAGMENTSETTING: {
          if ("layout/fragment_setting_0".equals(tag)) {
            return new FragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSMSVERIFICATION: {
          if ("layout/fragment_sms_verification_0".equals(tag)) {
            return new FragmentSmsVerificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sms_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEST: {
          if ("layout/fragment_test_0".equals(tag)) {
            return new FragmentTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTCP: {
          if ("layout/fragment_test_cp_0".equals(tag)) {
            return new FragmentTestCpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_cp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTESTIAA: {
          if ("layout/fragment_test_iaa_0".equals(tag)) {
            return new FragmentTestIaaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_test_iaa is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLDRAWVIDEO: {
          if ("layout/fragment_tool_draw_video_0".equals(tag)) {
            return new FragmentToolDrawVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_draw_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLMAIN: {
          if ("layout/fragment_tool_main_0".equals(tag)) {
            return new FragmentToolMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLSETTING: {
          if ("layout/fragment_tool_setting_0".equals(tag)) {
            return new FragmentToolSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTOOLUSER: {
          if ("layout/fragment_tool_user_0".equals(tag)) {
            return new FragmentToolUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tool_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERCENTER: {
          if ("layout/fragment_usercenter_0".equals(tag)) {
            return new FragmentUsercenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usercenter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERSETTING: {
          if ("layout/fragment_usersetting_0".equals(tag)) {
            return new FragmentUsersettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_usersetting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBMAKEMONEY: {
          if ("layout/fragment_web_make_money_0".equals(tag)) {
            return new FragmentWebMakeMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_make_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAW: {
          if ("layout/fragment_withdraw_0".equals(tag)) {
            return new FragmentWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWDEPOSIT: {
          if ("layout/fragment_withdraw_deposit_0".equals(tag)) {
            return new FragmentWithdrawDepositBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdraw_deposit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWITHDRAWALRECORD: {
          if ("layout/fragment_withdrawal_record_0".equals(tag)) {
            return new FragmentWithdrawalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_withdrawal_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCLASSIFYDPDRAMA: {
          if ("layout/item_classify_dpdrama_0".equals(tag)) {
            return new ItemClassifyDpdramaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_classify_dpdrama is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMINE: {
          if ("layout/item_mine_0".equals(tag)) {
            return new ItemMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mine is invalid. Received: " + tag);
        }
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
        case  LAYOUT_ITEMWITHDRAW: {
          if ("layout/item_withdraw_0".equals(tag)) {
            return new ItemWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCSJDRAMAHEADER: {
          if ("layout/layout_csjdrama_header_0".equals(tag)) {
            return new LayoutCsjdramaHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_csjdrama_header is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDRAMATOASTCENTER: {
          if ("layout/layout_drama_toast_center_0".equals(tag)) {
            return new LayoutDramaToastCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_drama_toast_center is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOMEWITHDRAWLEVELBAR: {
          if ("layout/layout_home_withdraw_level_bar_0".equals(tag)) {
            return new LayoutHomeWithdrawLevelBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_home_withdraw_level_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMKGGTOASTCENTER: {
          if ("layout/layout_mkgg_toast_center_0".equals(tag)) {
            return new LayoutMkggToastCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_mkgg_toast_center is invalid. Received: " + tag);
        }
        case  LAYOUT_MEDIALAYOUTQUIZ: {
          if ("layout/media_layout_quiz_0".equals(tag)) {
            return new MediaLayoutQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_layout_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_TOASTEXPREWARD: {
          if ("layout/toast_exp_reward_0".equals(tag)) {
            return new ToastExpRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toast_exp_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLFRAGMENTQUIZ: {
          if ("layout/tool_fragment_quiz_0".equals(tag)) {
            return new ToolFragmentQuizBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tool_fragment_quiz is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPGOLDYB: {
          if ("layout/top_gold_yb_0".equals(tag)) {
            return new TopGoldYbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for top_gold_yb is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWKSDRAMABANNER: {
          if ("layout/view_ks_drama_banner_0".equals(tag)) {
            return new ViewKsDramaBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ks_drama_banner is invalid. Received: " + tag);
        }
        // This is the last case. Any positive local id without a case here also falls out of the
        // switch and returns null, the same result as an unknown layout.
        case  LAYOUT_VIEWREDPAPEROREXPANIMCONTINER: {
          if ("layout/view_redpaper_or_exp_anim_continer_0".equals(tag)) {
            return new ViewRedpaperOrExpAnimContinerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_redpaper_or_exp_anim_continer is invalid. Received: " + tag);
        }
      }
    }
    // This is reached for a layoutId this module does not own, and for a positive local id that
    // has no matching case.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. Only views[0] supplies the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same 0-means-unknown rule as the single-view variant.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A null element at index 0 is not guarded here, and a
      // tagless first view throws below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout in this module has a case in this switch. A known layout with a tagged first
      // view therefore always ends at the null return. The tag check above still throws for an
      // untagged first view.
      switch(localizedLayoutId) {
      }
    }
    // This mapper never builds a multi-root binding. Every path that does not throw returns null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to the app's R.layout id. Both a null tag and an unknown
   * tag give 0, so 0 is the single "not found" value for callers.
   */
  @Override
  public int getLayoutId(String tag) {
    // This check is needed only to keep the "not found" result consistent. HashMap itself accepts
    // a null key.
    if (tag == null) {
      return 0;
    }
    // The map holds boxed Integers, and get returns null for a missing key.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing. Returning tmpVal directly for an unknown tag would
    // throw a NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a BR field id into its property name. An id that is not in the table returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call loads InnerBrLookup and runs its static block. Later calls only read the
    // array.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the libraries this module depends on. A new list is built on every call,
   * and each entry is a fresh mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 11 matches the 11 adds below. It only presizes the list and does not limit
    // it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    // Entries are added in alphabetical order by package. Each mapper covers its own library's
    // layouts, which is why getDataBinder here returns null for ids it does not own.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.common.withdraw.DataBinderMapperImpl());
    result.add(new com.example.library_mvvm.DataBinderMapperImpl());
    result.add(new com.gaohua.common_business.DataBinderMapperImpl());
    result.add(new com.garrilix.common.DataBinderMapperImpl());
    result.add(new com.garrilix.player.DataBinderMapperImpl());
    result.add(new com.garrilix.setting.DataBinderMapperImpl());
    result.add(new com.garrilix.statistics.DataBinderMapperImpl());
    result.add(new com.brivalio.pay.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class for BR id names. Its table is built when convertBrIdToString first touches it,
   * not when DataBinderMapperImpl is loaded.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 23 equals the number of keys, 0 through 22.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Keys run densely from 0 with no gaps, and "_all" takes id 0. The names are in alphabetical
      // order, so each id is simply the name's position in that order.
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
    }
  }

  /**
   * Holder class for the tag-to-layout map. It is loaded only when getLayoutId first runs, so
   * mappers that never resolve tags do not build it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With a capacity of 93, HashMap rounds the table to 128 buckets. At the default load factor
     * of 0.75 the resize threshold is 96, so all 93 puts fit without rehashing. The 94th through
     * 96th entries would still fit, and the 97th would trigger a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(93);

    static {
      // Each key must be the same literal that the matching switch case in getDataBinder compares
      // against. If a key differs from its case literal, getLayoutId and getDataBinder disagree
      // about the same view.
      sKeys.put("layout/activity_login_0", com.brivalio.v.show.R.layout.activity_login);
      sKeys.put("layout/add_money_anim_0", com.brivalio.v.show.R.layout.add_money_anim);
      sKeys.put("layout/chat_left_ad_view_0", com.brivalio.v.show.R.layout.chat_left_ad_view);
      sKeys.put("layout/dialog_drama_circle_red_0", com.brivalio.v.show.R.layout.dialog_drama_circle_red);
      sKeys.put("layout/dialog_drama_unlock_iaa_0", com.brivalio.v.show.R.layout.dialog_drama_unlock_iaa);
      sKeys.put("layout/dialog_envelope_reward_result_0", com.brivalio.v.show.R.layout.dialog_envelope_reward_result);
      sKeys.put("layout/dialog_envelope_withdraw_fail_0", com.brivalio.v.show.R.layout.dialog_envelope_withdraw_fail);
      sKeys.put("layout/dialog_exp_0", com.brivalio.v.show.R.layout.dialog_exp);
      sKeys.put("layout/dialog_level_exp_0", com.brivalio.v.show.R.layout.dialog_level_exp);
      sKeys.put("layout/dialog_level_exp_progress_0", com.brivalio.v.show.R.layout.dialog_level_exp_progress);
      sKeys.put("layout/dialog_level_hint_0", com.brivalio.v.show.R.layout.dialog_level_hint);
      sKeys.put("layout/dialog_level_up_0", com.brivalio.v.show.R.layout.dialog_level_up);
      sKeys.put("layout/dialog_level_upgrade_acc_0", com.brivalio.v.show.R.layout.dialog_level_upgrade_acc);
      sKeys.put("layout/dialog_level_wx_nine_lottery_0", com.brivalio.v.show.R.layout.dialog_level_wx_nine_lottery);
      sKeys.put("layout/dialog_login_0", com.brivalio.v.show.R.layout.dialog_login);
      sKeys.put("layout/dialog_make_payment_0", com.brivalio.v.show.R.layout.dialog_make_payment);
      sKeys.put("layout/dialog_new_drama_unlock_0", com.brivalio.v.show.R.layout.dialog_new_drama_unlock);
      sKeys.put("layout/dialog_new_newer_sign_in_0", com.brivalio.v.show.R.layout.dialog_new_newer_sign_in);
      sKeys.put("layout/dialog_nine_lottery_exp_0", com.brivalio.v.show.R.layout.dialog_nine_lottery_exp);
      sKeys.put("layout/dialog_nine_lottery_result_0", com.brivalio.v.show.R.layout.dialog_nine_lottery_result);
      sKeys.put("layout/dialog_part_withdraw_0", com.brivalio.v.show.R.layout.dialog_part_withdraw);
      sKeys.put("layout/dialog_red_coupon_result_0", com.brivalio.v.show.R.layout.dialog_red_coupon_result);
      sKeys.put("layout/dialog_target_withdraw_0", com.brivalio.v.show.R.layout.dialog_target_withdraw);
      sKeys.put("layout/dialog_unlock_success_0", com.brivalio.v.show.R.layout.dialog_unlock_success);
      sKeys.put("layout/dialog_user_sign_in_balance_0", com.brivalio.v.show.R.layout.dialog_user_sign_in_balance);
      sKeys.put("layout/dialog_vip_pay_cancel_0", com.brivalio.v.show.R.layout.dialog_vip_pay_cancel);
      sKeys.put("layout/dialog_withdraw_fail_0", com.brivalio.v.show.R.layout.dialog_withdraw_fail);
      sKeys.put("layout/dialog_withdraw_success_0", com.brivalio.v.show.R.layout.dialog_withdraw_success);
      sKeys.put("layout/dialog_withdraw_un_login_0", com.brivalio.v.show.R.layout.dialog_withdraw_un_login);
      sKeys.put("layout/drama_detail_bottom_0", com.brivalio.v.show.R.layout.drama_detail_bottom);
      sKeys.put("layout/drama_detail_bottom3_0", com.brivalio.v.show.R.layout.drama_detail_bottom3);
      sKeys.put("layout/fragment_about_us_0", com.brivalio.v.show.R.layout.fragment_about_us);
      sKeys.put("layout/fragment_clock_in_0", com.brivalio.v.show.R.layout.fragment_clock_in);
      sKeys.put("layout/fragment_csjdrama_video_0", com.brivalio.v.show.R.layout.fragment_csjdrama_video);
      sKeys.put("layout/fragment_dp_classify_drama_list_0", com.brivalio.v.show.R.layout.fragment_dp_classify_drama_list);
      sKeys.put("layout/fragment_dpddrama_good_recommend_0", com.brivalio.v.show.R.layout.fragment_dpddrama_good_recommend);
      sKeys.put("layout/fragment_dpdrama_history_0", com.brivalio.v.show.R.layout.fragment_dpdrama_history);
      sKeys.put("layout/fragment_dpdrama_introduction_0", com.brivalio.v.show.R.layout.fragment_dpdrama_introduction);
      sKeys.put("layout/fragment_dpdrama_ks_0", com.brivalio.v.show.R.layout.fragment_dpdrama_ks);
      sKeys.put("layout/fragment_dpdrama_search_0", com.brivalio.v.show.R.layout.fragment_dpdrama_search);
      sKeys.put("layout/fragment_dpdrama_square_0", com.brivalio.v.show.R.layout.fragment_dpdrama_square);
      sKeys.put("layout/fragment_dpdrama_video_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video);
      sKeys.put("layout/fragment_dpdrama_video2_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video2);
      sKeys.put("layout/fragment_dpdrama_video3_0", com.brivalio.v.show.R.layout.fragment_dpdrama_video3);
      sKeys.put("layout/fragment_drama_detail3_0", com.brivalio.v.show.R.layout.fragment_drama_detail3);
      sKeys.put("layout/fragment_drama_detail_csj_0", com.brivalio.v.show.R.layout.fragment_drama_detail_csj);
      sKeys.put("layout/fragment_drama_introduction_pager_0", com.brivalio.v.show.R.layout.fragment_drama_introduction_pager);
      sKeys.put("layout/fragment_drama_recommend_0", com.brivalio.v.show.R.layout.fragment_drama_recommend);
      sKeys.put("layout/fragment_drama_search_content_0", com.brivalio.v.show.R.layout.fragment_drama_search_content);
      sKeys.put("layout/fragment_drama_search_empty_0", com.brivalio.v.show.R.layout.fragment_drama_search_empty);
      sKeys.put("layout/fragment_drama_video_classify_grid_0", com.brivalio.v.show.R.layout.fragment_drama_video_classify_grid);
      sKeys.put("layout/fragment_draw_video_0", com.brivalio.v.show.R.layout.fragment_draw_video);
      sKeys.put("layout/fragment_gold_coin_0", com.brivalio.v.show.R.layout.fragment_gold_coin);
      sKeys.put("layout/fragment_honour_drama_0", com.brivalio.v.show.R.layout.fragment_honour_drama);
      sKeys.put("layout/fragment_ks_drama_detail_0", com.brivalio.v.show.R.layout.fragment_ks_drama_detail);
      sKeys.put("layout/fragment_ks_drama_home_0", com.brivalio.v.show.R.layout.fragment_ks_drama_home);
      sKeys.put("layout/fragment_mine_0", com.brivalio.v.show.R.layout.fragment_mine);
      sKeys.put("layout/fragment_news_type_list_0", com.brivalio.v.show.R.layout.fragment_news_type_list);
      sKeys.put("layout/fragment_nine_lottery_0", com.brivalio.v.show.R.layout.fragment_nine_lottery);
      sKeys.put("layout/fragment_oneworld_0", com.brivalio.v.show.R.layout.fragment_oneworld);
      sKeys.put("layout/fragment_permission_setting_0", com.brivalio.v.show.R.layout.fragment_permission_setting);
      sKeys.put("layout/fragment_red_paper_0", com.brivalio.v.show.R.layout.fragment_red_paper);
      sKeys.put("layout/fragment_red_paper_dialog_0", com.brivalio.v.show.R.layout.fragment_red_paper_dialog);
      sKeys.put("layout/fragment_setting_0", com.brivalio.v.show.R.layout.fragment_setting);
      sKeys.put("layout/fragment_sms_verification_0", com.brivalio.v.show.R.layout.fragment_sms_verification);
      sKeys.put("layout/fragment_test_0", com.brivalio.v.show.R.layout.fragment_test);
      sKeys.put("layout/fragment_test_cp_0", com.brivalio.v.show.R.layout.fragment_test_cp);
      sKeys.put("layout/fragment_test_iaa_0", com.brivalio.v.show.R.layout.fragment_test_iaa);
      sKeys.put("layout/fragment_tool_draw_video_0", com.brivalio.v.show.R.layout.fragment_tool_draw_video);
      sKeys.put("layout/fragment_tool_main_0", com.brivalio.v.show.R.layout.fragment_tool_main);
      sKeys.put("layout/fragment_tool_setting_0", com.brivalio.v.show.R.layout.fragment_tool_setting);
      sKeys.put("layout/fragment_tool_user_0", com.brivalio.v.show.R.layout.fragment_tool_user);
      sKeys.put("layout/fragment_usercenter_0", com.brivalio.v.show.R.layout.fragment_usercenter);
      sKeys.put("layout/fragment_usersetting_0", com.brivalio.v.show.R.layout.fragment_usersetting);
      sKeys.put("layout/fragment_web_make_money_0", com.brivalio.v.show.R.layout.fragment_web_make_money);
      sKeys.put("layout/fragment_withdraw_0", com.brivalio.v.show.R.layout.fragment_withdraw);
      sKeys.put("layout/fragment_withdraw_deposit_0", com.brivalio.v.show.R.layout.fragment_withdraw_deposit);
      sKeys.put("layout/fragment_withdrawal_record_0", com.brivalio.v.show.R.layout.fragment_withdrawal_record);
      sKeys.put("layout/item_classify_dpdrama_0", com.brivalio.v.show.R.layout.item_classify_dpdrama);
      sKeys.put("layout/item_mine_0", com.brivalio.v.show.R.layout.item_mine);
      sKeys.put("layout/item_newer_sign_in_0", com.brivalio.v.show.R.layout.item_newer_sign_in);
      sKeys.put("layout/item_nine_lottery_grid_0", com.brivalio.v.show.R.layout.item_nine_lottery_grid);
      sKeys.put("layout/item_withdraw_0", com.brivalio.v.show.R.layout.item_withdraw);
      sKeys.put("layout/layout_csjdrama_header_0", com.brivalio.v.show.R.layout.layout_csjdrama_header);
      sKeys.put("layout/layout_drama_toast_center_0", com.brivalio.v.show.R.layout.layout_drama_toast_center);
      sKeys.put("layout/layout_home_withdraw_level_bar_0", com.brivalio.v.show.R.layout.layout_home_withdraw_level_bar);
      sKeys.put("layout/layout_mkgg_toast_center_0", com.brivalio.v.show.R.layout.layout_mkgg_toast_center);
      sKeys.put("layout/media_layout_quiz_0", com.brivalio.v.show.R.layout.media_layout_quiz);
      sKeys.put("layout/toast_exp_reward_0", com.brivalio.v.show.R.layout.toast_exp_reward);
      sKeys.put("layout/tool_fragment_quiz_0", com.brivalio.v.show.R.layout.tool_fragment_quiz);
      sKeys.put("layout/top_gold_yb_0", com.brivalio.v.show.R.layout.top_gold_yb);
      sKeys.put("layout/view_ks_drama_banner_0", com.brivalio.v.show.R.layout.view_ks_drama_banner);
      sKeys.put("layout/view_redpaper_or_exp_anim_continer_0", com.brivalio.v.show.R.layout.view_redpaper_or_exp_anim_continer);
    }
  }
}
