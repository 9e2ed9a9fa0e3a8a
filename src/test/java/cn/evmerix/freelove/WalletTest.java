/*
 * Robolectric tests of the wallet and recharge, and of a host's income, real-name check, withdraw
 * account and withdraw records. Static helpers open one screen after another (wallet then
 * recharge, workstation then income then records), and each one settles so that its pending
 * requests finish before the caller reads the screen. Payments go through the Billing stub, which
 * records every order handed to it, and the server helpers mark orders paid or audit applications.
 * A form that finishes with a result comes back to its parent only through returnTo, which
 * delivers that result by hand. The helpers are package-visible statics, so other tests can reuse
 * them.
 */
package cn.evmerix.freelove;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.evmerix.data.data.provider.user.AccountRepository;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorIncomeActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.AnchorWorkstationActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.BindWithdrawAccountActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.RealNameAuthenticationActivity;
import cn.evmerix.freelove.ui.anchorWorkstation.WithdrawRecordListActivity;
import cn.evmerix.freelove.ui.mine.RechargeActivity;
import cn.evmerix.freelove.ui.mine.user.MyBalanceActivity;
import stubs.billing.Billing;

import static cn.evmerix.freelove.MineTest.loginWithDiamonds;
import static cn.evmerix.freelove.MineTest.mineTab;
import static cn.evmerix.freelove.MineTest.pickPhoto;
import static cn.evmerix.freelove.MineTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, recharge and the host's income and withdraw */
public class WalletTest extends AppHost {
    /**
     * The decor view covers the whole window, so visibleTexts sees every text on the screen.
     */
    static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * The wallet is opened from the mine tab's balance row, and settle lets its balance and
     * packages load before they are read.
     */
    static MyBalanceActivity wallet(MainActivity main) {
        mineTab(main);
        click(main, R.id.ll_balance);
        MyBalanceActivity wallet = next(MyBalanceActivity.class);
        settle();
        return wallet;
    }

    @Test
    public void walletShowsBalanceAndPackagesWithTheFirstRechargeBonusOnlyBeforeTheFirstRecharge() {
        MainActivity main = loginWithDiamonds(newMobile(), "小明", 0);
        MyBalanceActivity wallet = wallet(main);
        // Before any recharge, the 6 yuan package pays 60 diamonds plus a bonus of 60, for 120 in
        // all, and carries the first-recharge label.
        assertTrue(visibleTexts(screen(wallet)).containsAll(List.of("0.00", "充6.00元送60.00钻石到账120.00钻石", "首充特惠10折", "￥ 6.00")));
        wallet.finish();
        // Once a paid recharge of 100 is on the server, a freshly opened wallet shows 100.00, no
        // bonus (60 in all) and the 原价 label.
        server.rechargePaid(AccountRepository.getUserProfiles().userName, 100);
        wallet = wallet(main);
        assertTrue(visibleTexts(screen(wallet)).containsAll(List.of("100.00", "充6.00元送0.00钻石到账60.00钻石", "原价", "￥ 6.00")));
    }

    @Test
    public void rechargeByAlipayCreditsTheDiamondsOnlyOncePaid() {
        MyBalanceActivity wallet = wallet(loginWithDiamonds(newMobile(), "小明", 0));
        // The 30 yuan package at 10 diamonds a yuan gives 300, and the bonus of 60 brings it to
        // 360.
        assertTrue(visibleTexts(screen(wallet)).contains("充30.00元送60.00钻石到账360.00钻石"));
        RechargeActivity recharge = recharge(wallet, "￥ 30.00");
        assertTrue(visibleTexts(screen(recharge)).containsAll(List.of("30.00元", "支付宝", "微信支付")));
        // Without payNext the Billing stub does not complete the payment, so the app reports it
        // unfinished and the recharge screen stays open.
        click(recharge, R.id.tv_pay);
        settle();
        assertEquals("支付未完成", lastToast());
        assertFalse(recharge.isFinishing());

        // payNext is called before the second tap, so that tap's payment completes.
        Billing.payNext();
        click(recharge, R.id.tv_pay);
        settle();
        // The last order handed to Billing is URL-decoded; it carries a channel prefix followed by
        // the payment parameters.
        String order = URLDecoder.decode(Billing.orders().get(Billing.orders().size() - 1), StandardCharsets.UTF_8);
        assertTrue(order, order.startsWith("alipay:"));
        // The regex, with (?s) so that it matches across lines, keeps only the out_trade_no value:
        // a string containing "out_trade_no":"A1" becomes A1.
        assertTrue(server.markOrderPaid(order.replaceAll("(?s).*\"out_trade_no\":\"([^\"]+)\".*", "$1")));
        assertTrue(recharge.isFinishing());
        // runStartedServices returns the names of the services it ran, and the account refresh
        // must be among them.
        assertTrue(runStartedServices().contains("AccountInfoIntentService"));
        settle();
        // The wallet screen, still open underneath, now shows the 360 diamonds and has lost the
        // first-recharge offer.
        assertTrue(visibleTexts(screen(wallet)).containsAll(List.of("360.00", "原价")));
    }

    @Test
    public void rechargeByWechatPayGoesToWechatOnlyWhenItIsInstalled() {
        RechargeActivity recharge = recharge(wallet(loginWithDiamonds(newMobile(), "小明", 0)), "￥ 6.00");
        // The pay channel radio's touchables are searched for the one labelled 微信支付.
        for (View b : recharge.findViewById(R.id.radio).getTouchables()) {
            if (((TextView) b).getText().toString().equals("微信支付")) b.performClick();
        }
        int handed = Billing.orders().size();
        click(recharge, R.id.tv_pay);
        settle();
        // With no WeChat package installed, no order reaches Billing.
        assertEquals(handed, Billing.orders().size());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a package named com.tencent.mm in the shadow package manager lets the WeChat
        // path run.
        shadowOf(app().getPackageManager()).installPackage(wechat);
        click(recharge, R.id.tv_pay);
        settle();
        String order = Billing.orders().get(Billing.orders().size() - 1);
        // The order must use the wxpay channel and carry the app id; the stub still leaves the
        // payment unfinished.
        assertTrue(order, order.startsWith("wxpay:") && order.contains("\"appid\":\"wx-pay-app-id\""));
        assertEquals("支付未完成", lastToast());
    }

    /** Taps the wallet's package of that price: its recharge screen, with the pay channels loaded. */
    static RechargeActivity recharge(MyBalanceActivity wallet, String price) {
        // The package is found by its price text on the wallet screen.
        tapText(screen(wallet), price);
        RechargeActivity recharge = next(RechargeActivity.class);
        settle();
        return recharge;
    }

    @Test
    public void anchorIncomeExchangesIngotsOnceTheRealNameHasPassedAndAnAccountIsBound() {
        String mobile = newMobile();
        String host = hostWithIngots(mobile);
        AnchorWorkstationActivity workstation = workstation(mobile, host);
        AnchorIncomeActivity income = income(workstation);
        // The host holds 260 ingots, has neither an account nor a real name, and the first plan
        // exchanges 100 ingots for 10 yuan.
        assertTrue(visibleTexts(screen(income)).containsAll(List.of("260.00", "未绑定", "未认证", "100元宝兑换10.00元")));
        // Exchanging without a real name opens the real-name form.
        exchange(income, 0);
        RealNameAuthenticationActivity form = next(RealNameAuthenticationActivity.class);
        submitRealName(form, "11010119900307123X");
        returnTo(income, form);
        // While the real name awaits its audit, exchanging is refused with a toast.
        exchange(income, 0);
        assertEquals("实名认证审核中", lastToast());

        // After the audit passes, the income screen is reopened so that it reloads the status.
        assertTrue(server.auditRealName(host, true, null));
        income.finish();
        income = income(workstation);
        exchange(income, 0);
        // With the real name passed but no account, exchanging opens the bind screen.
        bindAccount(next(BindWithdrawAccountActivity.class), income);
        // The second plan asks for more than the 260 ingots held, so it is refused.
        exchange(income, 1);
        assertEquals("元宝不足", lastToast());
        exchange(income, 0);
        confirm("确定用100元宝兑换10.00元？");
        assertEquals("已提交", lastToast());
        // 260 minus the 100 exchanged leaves 160, and the bound account's name and address are
        // shown.
        assertTrue(visibleTexts(screen(income)).containsAll(List.of("160.00", "已认证", "王小美 xiaomei@example.com")));

        // Each application shows in the withdraw records with its audit.
        exchange(income, 0);
        // A second application leaves 60 ingots.
        confirm("确定用100元宝兑换10.00元？");
        // Latest first, so the first number belongs to the second application: it passes, and the
        // earlier one is refused with a reason.
        List<String> nos = withdrawNumbers(income);
        assertTrue(server.auditWithdraw(nos.get(0), true, null));
        assertTrue(server.auditWithdraw(nos.get(1), false, "账号有误"));
        List<String> records = visibleTexts(screen(records(income)));
        assertTrue(records.toString(), records.containsAll(List.of("提现单号：" + nos.get(1), "提现失败", "账号有误",
                "提现单号：" + nos.get(0), "提现成功", "10.00元", "xiaomei@example.com")));
    }

    @Test
    public void bindAWithdrawAccountThatTheBindScreenThenShows() {
        String mobile = newMobile();
        AnchorWorkstationActivity workstation = workstation(mobile, server.createHost(mobile, "secret1", "小美", 20));
        AnchorIncomeActivity income = income(workstation);
        click(income, R.id.rl_withdraw_account);
        BindWithdrawAccountActivity bind = next(BindWithdrawAccountActivity.class);
        // The complete button stays disabled until the name and the account are filled in.
        assertFalse(bind.findViewById(R.id.btn_complete).isEnabled());
        bindAccount(bind, income);
        assertTrue(visibleTexts(screen(income)).contains("王小美 xiaomei@example.com"));

        click(income, R.id.rl_withdraw_account);
        bind = next(BindWithdrawAccountActivity.class);
        // settle lets the bind screen load the account that is already bound.
        settle();
        assertTrue(visibleTexts(screen(bind)).containsAll(List.of("xiaomei@example.com", "王小美", "已绑定", "已绑定提现账户")));
    }

    @Test
    public void realNameAuthenticationUploadsBothSidesAndWaitsForTheAudit() {
        String mobile = newMobile();
        String host = server.createHost(mobile, "secret1", "小美", 20);
        AnchorIncomeActivity income = income(workstation(mobile, host));
        click(income, R.id.rl_real_name);
        RealNameAuthenticationActivity form = next(RealNameAuthenticationActivity.class);
        type(form, R.id.ed_name, "王小美");
        // A 10-digit ID card number is refused with a toast, and the form stays open.
        type(form, R.id.ed_id_car, "1101011990");
        pickPhoto(form, R.id.rl_add_front);
        pickPhoto(form, R.id.rl_add_reverse);
        click(form, R.id.complete_btn);
        assertEquals("身份证号不规范", lastToast());
        submitRealName(form, "11010119900307123X");
        returnTo(income, form);
        // Back on the income screen, the real name shows as under audit, and the server then
        // accepts the audit.
        assertTrue(visibleTexts(screen(income)).contains("审核中"));
        assertTrue(server.auditRealName(host, true, null));
    }

    @Test
    public void anchorIncomeListsTheGiftsAndTheCallsThatEarnedTheIngots() {
        String mobile = newMobile();
        String host = hostWithIngots(mobile);
        String caller = server.createUser(newMobile(), "secret1", "小红", 1);
        server.rechargePaid(caller, 100);
        // The caller's recharge of 100 pays for a past call of 2 minutes, which is shown with its
        // length and +20.00.
        server.pastCall(caller, host, 2);
        List<String> texts = visibleTexts(screen(income(workstation(mobile, host))));
        assertTrue(texts.toString(), texts.containsAll(List.of("小明 (跑车)", "+260.00", "小红（时长：02:00）", "+20.00")));
    }

    /** Opens the withdraw records from the income screen's head. */
    static WithdrawRecordListActivity records(AnchorIncomeActivity income) {
        // The withdraw records open from the right-hand button of the income screen's head.
        click(income, R.id.headRightButton);
        WithdrawRecordListActivity records = next(WithdrawRecordListActivity.class);
        settle();
        return records;
    }

    /** The application numbers the records show, latest first. */
    static List<String> withdrawNumbers(AnchorIncomeActivity income) {
        WithdrawRecordListActivity records = records(income);
        List<String> nos = new ArrayList<>();
        // The prefix 提现单号： is 5 characters, so substring(5) keeps the number: 提现单号：W1 gives W1.
        for (String t : visibleTexts(screen(records))) if (t.startsWith("提现单号：")) nos.add(t.substring(5));
        // The records screen is finished so that the income screen is on top again for the caller.
        records.finish();
        return nos;
    }

    /** A host, and a user's gift that earned it 260 ingots (half of 520 diamonds). */
    static String hostWithIngots(String hostMobile) {
        String host = server.createHost(hostMobile, "secret1", "小美", 20);
        String user = server.createUser(newMobile(), "secret1", "小明", 1);
        // The user's recharge of 1000 pays for a sports car gift of 520 diamonds, which earns the
        // host 260 ingots.
        server.rechargePaid(user, 1000);
        server.sendGift(user, host, "跑车");
        return host;
    }

    /** The host logs in and opens the workstation from the mine tab's workbench entry. */
    static AnchorWorkstationActivity workstation(String mobile, String host) {
        // mineTab returns the mine tab's view, where the workbench entry is found.
        View mine = mineTab(login(mobile, "secret1", host));
        mine.findViewById(R.id.ovWorkBench).performClick();
        settle();
        return next(AnchorWorkstationActivity.class);
    }

    static AnchorIncomeActivity income(AnchorWorkstationActivity workstation) {
        click(workstation, R.id.ovMyEarnings);
        AnchorIncomeActivity income = next(AnchorIncomeActivity.class);
        settle();
        return income;
    }

    /** Scrolls to the plan at index and taps its 去兑换. */
    static void exchange(AnchorIncomeActivity income, int index) {
        RecyclerView plans = income.findViewById(R.id.rv_withdraw_plans);
        // A cell only has a view holder once it is bound, so the list is scrolled to the index and
        // the main looper is idled for layout before the holder is looked up.
        plans.scrollToPosition(index);
        shadowOf(Looper.getMainLooper()).idle();
        plans.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.tvToExchange).performClick();
        // Idling again runs the work that the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the dialog on screen, which asks message, and lets its request come back. */
    static void confirm(String message) {
        // The latest dialog is assumed to be an AlertDialog, and it must be showing with exactly
        // the expected message before its positive button is pressed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    static void submitRealName(RealNameAuthenticationActivity form, String idCardNo) {
        type(form, R.id.ed_name, "王小美");
        type(form, R.id.ed_id_car, idCardNo);
        pickPhoto(form, R.id.rl_add_front);
        pickPhoto(form, R.id.rl_add_reverse);
        // The button enables only once both names and both photos are in.
        assertTrue(form.findViewById(R.id.complete_btn).isEnabled());
        click(form, R.id.complete_btn);
        confirm("确定提交？");
        // The form finishes only after both photo uploads and the application have returned.
        waitFor("both uploads and the application", form::isFinishing);
        assertEquals("已申请", lastToast());
    }

    static void bindAccount(BindWithdrawAccountActivity bind, AnchorIncomeActivity income) {
        type(bind, R.id.ed_name, "王小美");
        type(bind, R.id.ed_alipay, "xiaomei@example.com");
        assertTrue(bind.findViewById(R.id.btn_complete).isEnabled());
        click(bind, R.id.btn_complete);
        confirm("确定提交？");
        returnTo(income, bind);
    }

    /** Android hands a finished screen's result to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        // The child must already be finishing; its intent, result code and result intent are then
        // passed to the parent, and settle lets the parent's reload complete.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }
}
