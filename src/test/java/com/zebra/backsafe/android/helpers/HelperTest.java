package com.zebra.backsafe.android.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    static class Request {
        String serial = "S1";
        int battery = 42;
    }

    @Test
    public void requestTextCarriesTheRequestFieldsAndItsMethod() {
        JsonObject json = JsonParser.parseString(Helper.convertToString(new Request(), "pin")).getAsJsonObject();

        assertEquals("S1", json.get("serial").getAsString());
        assertEquals(42, json.get("battery").getAsInt());
        assertEquals("pin", json.get(Helper.REQUEST_METHOD).getAsString());
    }

    @Test
    public void preferenceReadsGiveTheDefaultWhenTheKeyHoldsAnotherType() {
        Application app = RuntimeEnvironment.getApplication();
        Helper.putBoolean(app, "k", true);

        assertEquals("d", Helper.getStringValue(app, "k", "d"));
        assertEquals(7, Helper.getInt(app, "k", 7));
        assertTrue(Helper.getBoleanValue(app, "k", false));
        assertFalse(Helper.getBoleanValue(null, "k", false));
    }

    @Test
    public void onlyTextThatSaysSomethingIsToasted() {
        assertFalse(Helper.isValidToast(null));
        assertFalse(Helper.isValidToast(" "));
        assertTrue(Helper.isValidToast("ok"));
    }
}
