/*
 * Opens the wallet from the My tab of 13800000002 with Robolectric and checks its buttons, the
 * payment methods screen and the bank card list. wallet waits for the balance on the My tab before
 * opening the wallet, and row reads a text from one bound row of a list. Most of the features
 * checked here answer with a toast, so the tests assert on Jobs.toast after each click.
 */
package com.elnevan.jiuzihaoche;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.elnevan.jiuzihaoche.view.activity.MainActivity;
import com.elnevan.jiuzihaoche.view.activity.MyBankcardActivity;
import com.elnevan.jiuzihaoche.view.activity.MywalletActivity;
import com.elnevan.jiuzihaoche.view.activity.PaymentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The wallet from the My tab: balance, payment methods, bank cards. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private static MywalletActivity wallet() {
        MainActivity main = Jobs.login("13800000002");
        Jobs.click(main, R.id.main_my);
        TextView money = main.findViewById(R.id.my_money);
        // The wallet is opened only after the My tab shows the balance, which appears some time
        // after the tab opens.
        Jobs.until("the balance", () -> money.getText().toString().equals("￥1280.50"));
        Jobs.click(main, R.id.my_moneydetail_rl);
        return Jobs.next(main, MywalletActivity.class);
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so position
        // must be a row that is already bound, or this throws a NullPointerException.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theWalletHasNoWithdrawalsOrFinanceDetailsYet() {
        MywalletActivity wallet = wallet();
        // With nothing to withdraw, each of these four entries answers only with a toast.
        Jobs.click(wallet, R.id.commission_withdrawdeposit_btn);
        assertEquals("可提现金额为0", Jobs.toast());
        Jobs.click(wallet, R.id.commission_balance_btn);
        assertEquals("暂无进度查询，快去提现一笔吧", Jobs.toast());
        Jobs.click(wallet, R.id.tvMenu_blue);
        assertEquals("暂无提现记录", Jobs.toast());
        Jobs.click(wallet, R.id.commission_moneydetails_ll);
        assertEquals("暂无资金明细", Jobs.toast());
    }

    @Test
    public void paymentMethodsListCardsAndShortcutsThatAreNotOpenYet() {
        MywalletActivity wallet = wallet();
        Jobs.click(wallet, R.id.commission_paytype_ll);
        PaymentActivity payment = Jobs.next(wallet, PaymentActivity.class);
        RecyclerView cards = payment.findViewById(R.id.payment_bankcard_rv);
        RecyclerView shortcuts = payment.findViewById(R.id.payment_shortcut_rv);
        assertEquals("工商银行", row(cards, 1, R.id.item_paymentbankcard_name));
        assertEquals("微信账户", row(shortcuts, 1, R.id.item_payment_shortcut_name));
        Jobs.click(payment, R.id.payment_shortcut_ll);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The shortcut dialog marks only the picked option: after choosing wx its mark is visible
        // and the ali mark is gone. Confirming closes the dialog and shows a not-yet-open toast.
        dialog.findViewById(R.id.dialog_shortcut_wx_rl).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_shortcut_wx_iv).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_shortcut_ali_iv).getVisibility());
        dialog.findViewById(R.id.dialog_shortcut_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("该功能即将开放", Jobs.toast());
    }

    @Test
    public void aBankCardOpensItsActionsToUnbindOrPreferIt() {
        MywalletActivity wallet = wallet();
        Jobs.click(wallet, R.id.commission_paytype_ll);
        PaymentActivity payment = Jobs.next(wallet, PaymentActivity.class);
        Jobs.click(payment, R.id.payment_bankcard_rl);
        MyBankcardActivity cards = Jobs.next(payment, MyBankcardActivity.class);
        RecyclerView list = cards.findViewById(R.id.mybanlcard_rv);
        // There are three cards. Tapping row 1 rebinds the list, so the test waits until row 1 has
        // a view holder again before reading it.
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Jobs.until("the row's actions", () -> list.findViewHolderForAdapterPosition(1) != null);
        View open = list.findViewHolderForAdapterPosition(1).itemView;
        // Only the tapped row shows its action bar; row 0 keeps its bar hidden.
        assertEquals(View.VISIBLE, open.findViewById(R.id.item_mybankcard_ll).getVisibility());
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_mybankcard_ll).getVisibility());
        // Unbinding and setting a card as preferred each need a confirm dialog and end with a
        // success toast.
        open.findViewById(R.id.item_mybankcard_unbundle_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_relieve_btn).performClick();
        assertEquals("解绑成功", Jobs.toast());
        open.findViewById(R.id.item_mybankcard_select_ll).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_precedence_btn).performClick();
        assertEquals("设置成功", Jobs.toast());
    }
}
