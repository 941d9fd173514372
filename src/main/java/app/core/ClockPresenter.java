package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import androidx.core.content.ContextCompat;

public class ClockPresenter implements ClockDisplay, IntHandler, FloatToggleListener, FloatBooleanListener, Visible {
    public static final String[] hourLabels;
    public static final String[] innerHourLabels;
    public static final String[] minuteLabels;
    public final ClockView clockView;
    public float hourAngle;
    public float minuteAngle;
    public final SettingsModel timeModel;
    public boolean dragging = false;
    public static final int DEGREES_PER_HOUR = 360 / 12;
    public static final int DEGREES_PER_MINUTE = 360 / 60;

    public static SettingsModel getTimeModel(ClockPresenter presenter) {
        return presenter.timeModel;
    }

    static {
        // Label texts are stored encoded and decoded once at class load.
        short hour0Key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x39dc);
        short hour0Shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x49b4);
        int[] hour0Codes = new int["\u001e\u001e".length()];
        CharStream hour0Chars = new CharStream("\u001e\u001e");
        int hour0Count = 0;
        while (hour0Chars.hasNext()) {
            int ch = hour0Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            hour0Codes[hour0Count] = codec.encode(hour0Key + hour0Count + codec.decode(ch) + hour0Shift);
            hour0Count++;
        }
        String hour0 = new String(hour0Codes, 0, hour0Count);
        short hour1Key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x7b94);
        int[] hour1Codes = new int["\u000f".length()];
        CharStream hour1Chars = new CharStream("\u000f");
        int hour1Count = 0;
        while (hour1Chars.hasNext()) {
            int ch = hour1Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            hour1Codes[hour1Count] = codec.encode((table[hour1Count % table.length] ^ hour1Key + hour1Key + hour1Count) + decoded);
            hour1Count++;
        }
        String hour1 = new String(hour1Codes, 0, hour1Count);
        String hour2 = CryptoUtil2.decode("D", (short) (SecureRandomSource2.getFallbackInt() ^ 0x65));
        String hour3 = AppUtils.decode("q", (short) (KeySource.key() ^ 0xffffc7eb));
        short hour4Key = (short) (KeyProviderB.nextKey() ^ 0xffff80e4);
        short hour4Shift = (short) (KeyProviderB.nextKey() ^ 0xffffdd22);
        int[] hour4Codes = new int["\u0007".length()];
        CharStream hour4Chars = new CharStream("\u0007");
        int hour4Count = 0;
        while (hour4Chars.hasNext()) {
            int ch = hour4Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            hour4Codes[hour4Count] = codec.encode(hour4Key + hour4Count + codec.decode(ch) - hour4Shift);
            hour4Count++;
        }
        String hour4 = new String(hour4Codes, 0, hour4Count);
        String hour5 = TextTools.decode("H", (short) (SeedState.getSeed() ^ 0xffffc3ad));
        short hour6Key = (short) (KeySource.key() ^ 0xffffdbe2);
        short hour6Shift = (short) (KeySource.key() ^ 0xffffc4b6);
        int[] hour6Codes = new int["g".length()];
        CharStream hour6Chars = new CharStream("g");
        int hour6Count = 0;
        while (hour6Chars.hasNext()) {
            int ch = hour6Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            hour6Codes[hour6Count] = codec.encode(codec.decode(ch) - (hour6Count * hour6Shift ^ hour6Key));
            hour6Count++;
        }
        String hour6 = new String(hour6Codes, 0, hour6Count);
        String hour7 = CipherReflectionUtil.decode("\u001a", (short) (SecureRandomSource.getSeedInt() ^ 0x2d98));
        short hour8Key = (short) (KeyProviderI.key() ^ 0xffff80ae);
        short hour8Shift = (short) (KeyProviderI.key() ^ 0xffffeed8);
        int[] hour8Codes = new int[")".length()];
        CharStream hour8Chars = new CharStream(")");
        int hour8Count = 0;
        while (hour8Chars.hasNext()) {
            int ch = hour8Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            hour8Codes[hour8Count] = codec.encode(decoded - (table[hour8Count % table.length] ^ hour8Count * hour8Shift + hour8Key));
            hour8Count++;
        }
        String[] hourArray = new String[12];
        hourArray[0] = hour0;
        hourArray[1] = hour1;
        hourArray[2] = hour2;
        hourArray[3] = hour3;
        hourArray[4] = hour4;
        hourArray[5] = hour5;
        hourArray[6] = hour6;
        hourArray[7] = hour7;
        String hour8 = new String(hour8Codes, 0, hour8Count);
        String hour9 = Utils2.decode("F", (short) (RandomState.getSeed() ^ 0x2ba9));
        String hour10 = AppUtils.decodeString("yy", (short) (KeyProviderI.key() ^ 0xffffa42e));
        String hour11 = CipherReflectionUtil.decodeWithKeys("kW", (short) (RandomState.getSeed() ^ 0x5121), (short) (RandomState.getSeed() ^ 0x5c93));
        hourArray[8] = hour8;
        hourArray[9] = hour9;
        hourArray[10] = hour10;
        hourArray[11] = hour11;
        hourLabels = hourArray;
        String inner0 = TextTools.decodeWithKeys("H0", (short) (SeedState.getSeed() ^ 0xffffe7b6), (short) (SeedState.getSeed() ^ 0xffffa54f));
        String inner1 = ReflectionUtil.decode("6", (short) (RandomSource.nextInt2() ^ 0x22bf));
        String inner2 = TextTools.decodePair("H", (short) (KeySource.key() ^ 0xffffd329), (short) (KeySource.key() ^ 0xffffd867));
        String inner3 = Utils2.decodeString("\u0010", (short) (SeedState.getSeed() ^ 0xffffa614));
        String inner4 = CryptoUtil2.decodeString("R", (short) (KeyProviderB.nextKey() ^ 0xffffb5ff));
        short inner5Key = (short) (SecureRandomSource.getSeedInt() ^ 0x58f1);
        short inner5Shift = (short) (SecureRandomSource.getSeedInt() ^ 0x48a3);
        int[] inner5Codes = new int["B".length()];
        CharStream inner5Chars = new CharStream("B");
        int inner5Count = 0;
        while (inner5Chars.hasNext()) {
            int ch = inner5Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            inner5Codes[inner5Count] = codec.encode(codec.decode(ch) - (inner5Key + inner5Count) + inner5Shift);
            inner5Count++;
        }
        String inner5 = new String(inner5Codes, 0, inner5Count);
        String inner6 = Utils2.decodeWithKeys("S", (short) (SecureRandomSource2.getFallbackInt() ^ 0x5851), (short) (SecureRandomSource2.getFallbackInt() ^ 0x7426));
        short inner7Key = (short) (KeySource.key() ^ 0xffffd1d0);
        int[] inner7Codes = new int["P".length()];
        CharStream inner7Chars = new CharStream("P");
        int inner7Count = 0;
        while (inner7Chars.hasNext()) {
            int ch = inner7Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            inner7Codes[inner7Count] = codec.encode((table[inner7Count % table.length] ^ inner7Key + inner7Key + inner7Count) + decoded);
            inner7Count++;
        }
        String inner7 = new String(inner7Codes, 0, inner7Count);
        String inner8 = CryptoUtil2.decode("F", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3933));
        String inner9 = AppUtils.decode("\u0011", (short) (SecureRandomSource.getSeedInt() ^ 0x6006));
        short inner10Key = (short) (SeedState.getSeed() ^ 0xffffae17);
        short inner10Shift = (short) (SeedState.getSeed() ^ 0xffff8d57);
        int[] inner10Codes = new int["75".length()];
        CharStream inner10Chars = new CharStream("75");
        int inner10Count = 0;
        while (inner10Chars.hasNext()) {
            int ch = inner10Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            inner10Codes[inner10Count] = codec.encode(inner10Key + inner10Count + codec.decode(ch) - inner10Shift);
            inner10Count++;
        }
        String inner10 = new String(inner10Codes, 0, inner10Count);
        short inner11Key = (short) (KeySource.key() ^ 0xffffd7c0);
        int[] inner11Codes = new int[" !".length()];
        CharStream inner11Chars = new CharStream(" !");
        int inner11Count = 0;
        while (inner11Chars.hasNext()) {
            int ch = inner11Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            inner11Codes[inner11Count] = codec.encode(codec.decode(ch) - (inner11Key + inner11Key + inner11Count));
            inner11Count++;
        }
        String inner11 = new String(inner11Codes, 0, inner11Count);
        String inner12 = CryptoUtil.decodeWithKeys("Z0", (short) (KeyProviderI.key() ^ 0xffff9e04), (short) (KeyProviderI.key() ^ 0xffffb92b));
        String inner13 = CipherReflectionUtil.decode("\b\u000b", (short) (SecureRandomSource.getSeedInt() ^ 0x3a78));
        short inner14Key = (short) (KeySource.key() ^ 0xffffd9d5);
        short inner14Shift = (short) (KeySource.key() ^ 0xffffa1c6);
        int[] inner14Codes = new int["oL".length()];
        CharStream inner14Chars = new CharStream("oL");
        int inner14Count = 0;
        while (inner14Chars.hasNext()) {
            int ch = inner14Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            inner14Codes[inner14Count] = codec.encode(decoded - (table[inner14Count % table.length] ^ inner14Count * inner14Shift + inner14Key));
            inner14Count++;
        }
        String inner14 = new String(inner14Codes, 0, inner14Count);
        short inner15Key = (short) (SeedState.getSeed() ^ 0xffffe4c0);
        int[] inner15Codes = new int["HM".length()];
        CharStream inner15Chars = new CharStream("HM");
        int inner15Count = 0;
        while (inner15Chars.hasNext()) {
            int ch = inner15Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            inner15Codes[inner15Count] = codec.encode(codec.decode(ch) - (inner15Key + inner15Count));
            inner15Count++;
        }
        String inner15 = new String(inner15Codes, 0, inner15Count);
        String inner16 = AppUtils.decodeString("\u0015\u001b", (short) (RandomSource.nextInt2() ^ 0x1891));
        short inner17Key = (short) (KeySource.key() ^ 0xffffc99f);
        short inner17Shift = (short) (KeySource.key() ^ 0xffffe792);
        int[] inner17Codes = new int["`f".length()];
        CharStream inner17Chars = new CharStream("`f");
        int inner17Count = 0;
        while (inner17Chars.hasNext()) {
            int ch = inner17Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            inner17Codes[inner17Count] = codec.encode((table[inner17Count % table.length] ^ inner17Key + inner17Key + inner17Count * inner17Shift) + decoded);
            inner17Count++;
        }
        String inner17 = new String(inner17Codes, 0, inner17Count);
        short inner18Key = (short) (KeySource.key() ^ 0xffffa575);
        short inner18Shift = (short) (KeySource.key() ^ 0xffffa8aa);
        int[] inner18Codes = new int["K=".length()];
        CharStream inner18Chars = new CharStream("K=");
        int inner18Count = 0;
        while (inner18Chars.hasNext()) {
            int ch = inner18Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            inner18Codes[inner18Count] = codec.encode((inner18Count * inner18Shift ^ inner18Key) + codec.decode(ch));
            inner18Count++;
        }
        String inner18 = new String(inner18Codes, 0, inner18Count);
        short inner19Key = (short) (RandomState.getSeed() ^ 0x41c7);
        int[] inner19Codes = new int["y\u0001".length()];
        CharStream inner19Chars = new CharStream("y\u0001");
        int inner19Count = 0;
        while (inner19Chars.hasNext()) {
            int ch = inner19Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            inner19Codes[inner19Count] = codec.encode(inner19Key + inner19Key + inner19Count + codec.decode(ch));
            inner19Count++;
        }
        String[] innerArray = new String[24];
        innerArray[0] = inner0;
        innerArray[1] = inner1;
        innerArray[2] = inner2;
        innerArray[3] = inner3;
        innerArray[4] = inner4;
        String inner19 = new String(inner19Codes, 0, inner19Count);
        String inner20 = TextTools.decodePair("\n\t", (short) (KeyProviderB.nextKey() ^ 0xffffc694), (short) (KeyProviderB.nextKey() ^ 0xffffa70d));
        String inner21 = Utils2.decodeString("tt", (short) (RandomSource.nextInt2() ^ 0x3740));
        String inner22 = CryptoUtil2.decodeString("t$", (short) (KeyProviderI.key() ^ 0xffffd8a3));
        String inner23 = CipherReflectionUtil.decodePair("jl", (short) (SecureRandomSource.getSeedInt() ^ 0x7aad), (short) (SecureRandomSource.getSeedInt() ^ 0x49cb));
        innerArray[5] = inner5;
        innerArray[6] = inner6;
        innerArray[7] = inner7;
        innerArray[8] = inner8;
        innerArray[9] = inner9;
        innerArray[10] = inner10;
        innerArray[11] = inner11;
        innerArray[12] = inner12;
        innerArray[13] = inner13;
        innerArray[14] = inner14;
        innerArray[15] = inner15;
        innerArray[16] = inner16;
        innerArray[17] = inner17;
        innerArray[18] = inner18;
        innerArray[19] = inner19;
        innerArray[20] = inner20;
        innerArray[21] = inner21;
        innerArray[22] = inner22;
        innerArray[23] = inner23;
        innerHourLabels = innerArray;
        String minute0 = Utils2.decodeWithKeys("{z", (short) (SecureRandomSource2.getFallbackInt() ^ 0x54a3), (short) (SecureRandomSource2.getFallbackInt() ^ 0x4944));
        short minute1Key = (short) (SeedState.getSeed() ^ 0xffff8b15);
        int[] minute1Codes = new int["n".length()];
        CharStream minute1Chars = new CharStream("n");
        int minute1Count = 0;
        while (minute1Chars.hasNext()) {
            int ch = minute1Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            minute1Codes[minute1Count] = codec.encode((table[minute1Count % table.length] ^ minute1Key + minute1Key + minute1Count) + decoded);
            minute1Count++;
        }
        String minute1 = new String(minute1Codes, 0, minute1Count);
        String minute2 = CryptoUtil2.decode("om", (short) (RandomState.getSeed() ^ 0x3244));
        String minute3 = AppUtils.decode("^a", (short) (SecureRandomSource2.getFallbackInt() ^ 0x1bf7));
        String minute4 = CryptoUtil2.decodeWithKeys("VS", (short) (SecureRandomSource.getSeedInt() ^ 0x4f81), (short) (SecureRandomSource.getSeedInt() ^ 0x766d));
        String minute5 = TextTools.decode("\u0018\u001c", (short) (KeyProviderB.nextKey() ^ 0xffff9bb0));
        String minute6 = CryptoUtil.decodeWithKeys("6\u0002", (short) (RandomSource.nextInt2() ^ 0x68d7), (short) (RandomSource.nextInt2() ^ 0xc50));
        short minute7Key = (short) (KeySource.key() ^ 0xffffe8b5);
        int[] minute7Codes = new int["ru".length()];
        CharStream minute7Chars = new CharStream("ru");
        int minute7Count = 0;
        while (minute7Chars.hasNext()) {
            int ch = minute7Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            minute7Codes[minute7Count] = codec.encode(codec.decode(ch) - (minute7Key ^ minute7Count));
            minute7Count++;
        }
        String minute7 = new String(minute7Codes, 0, minute7Count);
        String minute8 = ReflectionUtil.decodeWithKeys("\u001c\u000e", (short) (RandomState.getSeed() ^ 0x4c52), (short) (RandomState.getSeed() ^ 0x4eb0));
        String minute9 = Utils2.decode("/1", (short) (KeySource.key() ^ 0xffff8622));
        short minute10Key = (short) (SecureRandomSource.getSeedInt() ^ 0x2b1e);
        int[] minute10Codes = new int["a[".length()];
        CharStream minute10Chars = new CharStream("a[");
        int minute10Count = 0;
        while (minute10Chars.hasNext()) {
            int ch = minute10Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            minute10Codes[minute10Count] = codec.encode((minute10Key ^ minute10Count) + codec.decode(ch));
            minute10Count++;
        }
        String minute10 = new String(minute10Codes, 0, minute10Count);
        short minute11Key = (short) (KeySource.key() ^ 0xffff982d);
        short minute11Shift = (short) (KeySource.key() ^ 0xffffe8b1);
        int[] minute11Codes = new int["ES".length()];
        CharStream minute11Chars = new CharStream("ES");
        int minute11Count = 0;
        while (minute11Chars.hasNext()) {
            int ch = minute11Chars.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            short[] table = KeyTable.KEYS;
            minute11Codes[minute11Count] = codec.encode((table[minute11Count % table.length] ^ minute11Key + minute11Key + minute11Count * minute11Shift) + decoded);
            minute11Count++;
        }
        String[] minuteArray = new String[12];
        minuteArray[0] = minute0;
        minuteArray[1] = minute1;
        minuteArray[2] = minute2;
        minuteArray[3] = minute3;
        minuteArray[4] = minute4;
        minuteArray[5] = minute5;
        minuteArray[6] = minute6;
        String minute11 = new String(minute11Codes, 0, minute11Count);
        minuteArray[7] = minute7;
        minuteArray[8] = minute8;
        minuteArray[9] = minute9;
        minuteArray[10] = minute10;
        minuteArray[11] = minute11;
        minuteLabels = minuteArray;
    }

    public ClockPresenter(ClockView clockView, SettingsModel settingsModel) {
        this.clockView = clockView;
        this.timeModel = settingsModel;
        refresh();
    }

    @Override
    public void refresh() {
        if (this.timeModel.format == 0) {
            this.clockView.prepare();
        }
        this.clockView.setHourListener(this);
        this.clockView.setMinuteListener(this);
        this.clockView.setAmPmListener(this);
        this.clockView.setTouchListener(this);
        resolveLabels();
        invalidate();
    }

    @Override
    public void invalidate() {
        this.hourAngle = this.getHourAngle();
        this.minuteAngle = this.timeModel.minute * 6;
        setSelection(this.timeModel.mode, false);
        updateContentDescription();
    }

    @Override
    public void show() {
        this.clockView.setVisibility(0);
    }

    @Override
    public void hide() {
        this.clockView.setVisibility(8);
    }

    private String[] currentLabels() {
        return this.timeModel.format == 1 ? innerHourLabels : hourLabels;
    }

    @Override
    public void onChanged(float angle, boolean animating) {
        if (this.dragging) {
            return;
        }
        int previousHour = this.timeModel.hour;
        int previousMinute = this.timeModel.minute;
        int round = Math.round(angle);
        if (this.timeModel.mode == 12) {
            this.timeModel.setMinute((round + 3) / 6);
            this.minuteAngle = (float) Math.floor(this.timeModel.minute * 6);
        } else {
            int hour = (round + 15) / 30;
            if (this.timeModel.format == 1) {
                hour %= 12;
                if (this.clockView.getAmPm() == 2) {
                    hour += 12;
                }
            }
            this.timeModel.setHour(hour);
            this.hourAngle = this.getHourAngle();
        }
        if (!animating) {
            updateContentDescription();
            performHapticIfChanged(previousHour, previousMinute);
        }
    }

    private void performHapticIfChanged(int previousHour, int previousMinute) {
        if (this.timeModel.minute == previousMinute) {
            if (this.timeModel.hour == previousHour) {
                return;
            }
        }
        this.clockView.performHapticFeedback(Build.VERSION.SDK_INT >= 21 ? 4 : 1);
    }

    @Override
    public void accept(int selection) {
        setSelection(selection, true);
    }

    @Override
    public void setValue(int value) {
        this.timeModel.setToggleState(value);
    }

    public void setSelection(int selection, boolean animate) {
        boolean minuteMode = selection == 12;
        this.clockView.setMinuteMode(minuteMode);
        this.timeModel.mode = selection;
        this.clockView.setLabels(minuteMode ? minuteLabels : currentLabels(), minuteMode ? StringIds.MINUTE_LABEL_FORMAT : this.timeModel.getLabelFormat());
        updateLabelMode();
        this.clockView.setHandAngle(minuteMode ? this.minuteAngle : this.hourAngle, animate);
        this.clockView.setCurrentValue(selection);
        this.clockView.setHourDelegate(new AccessibleHourView(this, this.clockView.getContext(), StringIds.HOUR_SELECTION_DESCRIPTION));
        this.clockView.setMinuteDelegate(new AccessibleCountView(this, this.clockView.getContext(), StringIds.MINUTE_SELECTION_DESCRIPTION));
    }

    private void updateLabelMode() {
        int mode = (this.timeModel.mode != 10 || this.timeModel.format != 1 || this.timeModel.hour < 12) ? 1 : 2;
        this.clockView.setLabelMode(mode);
    }

    @Override
    public void onValueChanged(float angle, boolean animate) {
        this.dragging = true;
        int previousMinute = this.timeModel.minute;
        int previousHour = this.timeModel.hour;
        if (this.timeModel.mode == 10) {
            this.clockView.setHandAngle(this.hourAngle, false);
            AccessibilityManager accessibilityManager = ContextCompat.getSystemService(this.clockView.getContext(), AccessibilityManager.class);
            if (accessibilityManager == null || !accessibilityManager.isTouchExplorationEnabled()) {
                setSelection(12, true);
            }
        } else {
            int round = Math.round(angle);
            if (!animate) {
                this.timeModel.setMinute(((round + 15) / 30) * 5);
                this.minuteAngle = this.timeModel.minute * 6;
            }
            this.clockView.setHandAngle(this.minuteAngle, animate);
        }
        this.dragging = false;
        updateContentDescription();
        performHapticIfChanged(previousHour, previousMinute);
    }

    private void updateContentDescription() {
        this.clockView.setTime(this.timeModel.toggleState, this.timeModel.getHour(), this.timeModel.minute);
    }

    private void resolveLabels() {
        String[] hours = hourLabels;
        short hourArgKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x414c);
        short hourArgShift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x6d20);
        int[] hourArgCodes = new int["\u001f\u001f".length()];
        CharStream hourArgChars = new CharStream("\u001f\u001f");
        int hourArgCount = 0;
        while (hourArgChars.hasNext()) {
            int ch = hourArgChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            hourArgCodes[hourArgCount] = codec.encode((hourArgCount * hourArgShift ^ hourArgKey) + codec.decode(ch));
            hourArgCount++;
        }
        localizeLabels(hours, new String(hourArgCodes, 0, hourArgCount));
        String[] minutes = minuteLabels;
        short minuteArgKey = (short) (KeySource.key() ^ 0xffff8c6e);
        int[] minuteArgCodes = new int["}\b\t:".length()];
        CharStream minuteArgChars = new CharStream("}\b\t:");
        int minuteArgCount = 0;
        while (minuteArgChars.hasNext()) {
            int ch = minuteArgChars.next();
            CharCodec codec = CharCodec.forChar(ch);
            minuteArgCodes[minuteArgCount] = codec.encode(minuteArgKey + minuteArgKey + minuteArgCount + codec.decode(ch));
            minuteArgCount++;
        }
        localizeLabels(minutes, new String(minuteArgCodes, 0, minuteArgCount));
    }

    private void localizeLabels(String[] labels, String argument) {
        for (int i = 0; i < labels.length; i++) {
            labels[i] = SettingsModel.localize(this.clockView.getResources(), labels[i], argument);
        }
    }

    private int getHourAngle() {
        return (this.timeModel.getHour() * DEGREES_PER_HOUR) % 360;
    }
}
