package com.renvenix.diagnose.activity.member;

import static org.junit.Assert.assertEquals;

import com.renvenix.data.beans.AddressBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * Membership renewal: the shipping of the address. The total is the fast freight only; an address
 * with only a slow option costs nothing to ship, and one without options marks both ids -1.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberViewModelTest {

    @Test
    public void freightTotalIsTheFastOption() {
        MemberViewModel model = new MemberViewModel();
        AddressBean address = new AddressBean();
        address.setFreight(Arrays.asList(
                new AddressBean.Freight("7", 2, "3.5"),
                new AddressBean.Freight("9", 1, "12.25")));
        model.calculateFreight(address);
        assertEquals(12.25, model.getTotalPrice(), 0.0);
        assertEquals(9, model.getFastId());
        assertEquals(7, model.getSlowId());

        address.setFreight(Collections.singletonList(new AddressBean.Freight("4", 2, "5")));
        model.calculateFreight(address);
        assertEquals(0.0, model.getTotalPrice(), 0.0);
        assertEquals(5.0, model.getSlowPrice(), 0.0);

        address.setFreight(Collections.emptyList());
        model.calculateFreight(address);
        assertEquals(-1, model.getFastId());
        assertEquals(-1, model.getSlowId());
    }
}
