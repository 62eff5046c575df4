/*
 * Test support shared by the Robolectric tests: a lazily started, process-wide StubServer, helpers
 * that rewrite its stored rows relative to today, and a log-in that drives the real LoginActivity
 * through its hidden server field. reset() only forgets the instance, so the next server() seeds a
 * fresh one. waitFor pumps the main looper because network answers arrive on other threads, and
 * enableClicks restores ButterKnife's click switch between tests.
 */
package com.norlaria.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.norlaria.agent.bean.HouseType;
import com.norlaria.agent.bean.Personnel;
import com.norlaria.agent.ui.activity.HousingDetailsActivity;
import com.norlaria.agent.ui.activity.LoginActivity;
import com.norlaria.server.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helper: the backend stand-in on this machine and a log-in through the app's own LoginActivity.
 */
public final class Harness {
    public static final String COMPANY = "demo";
    public static final String USER = "admin";
    public static final String PASSWORD = "123456";
    /**
     * Read and written only inside the synchronized server() and reset(), so concurrent callers
     * share one instance.
     */
    private static StubServer server;

    private Harness() {
    }

    public static synchronized StubServer server() {
        if (server == null) {
            // The port argument 0 is passed to StubServer.start; the address actually used is read
            // back through baseUrl() in loginScreen.
            server = StubServer.start(0);
        }
        return server;
    }

    /** Drops the stand-in and what tests stored in it: the next server() starts again from the seed (the old one still answers calls in flight). */
    public static synchronized void reset() {
        server = null;
    }

    /**
     * The war board's stored deals (/v2/arena/battle_report) are written as of 2026-12-15: December's
     * move into this month and November's into the last, each on its day of the month, the 15th's
     * onto today and the others from today's day on one day later, so today holds the 15th's deal only.
     * Harness.reset() brings back the seed.
     */
    public static void dealsAsOfToday() {
        LocalDate today = LocalDate.now();
        for (Map<String, Object> deal : server().rows("/v2/arena/battle_report")) {
            String at = String.valueOf(deal.get("createTime"));
            // Characters 8 and 9 of createTime are parsed as the day of month; everything from
            // index 10 on is kept as the suffix when rewriting.
            int day = Integer.parseInt(at.substring(8, 10));
            // Rows from the seed's later month land in the current month and all other rows in the
            // previous month.
            LocalDate month = today.withDayOfMonth(1).minusMonths(at.startsWith("2026-12") ? 0 : 1);
            // Days before today's day keep their number, and the rest shift by one so none collide
            // with today; e.g. with today the 10th, the 9th stays the 9th, and both the 10th and
            // the 12th move up a day. withDayOfMonth throws DateTimeException if the shifted day
            // does not exist in that month.
            LocalDate date = day == 15 ? today : month.withDayOfMonth(day < today.getDayOfMonth() ? day : day + 1);
            deal.put("createTime", date + at.substring(10));
            // clinchDate gets only the ISO date, while createTime keeps its original time suffix.
            deal.put("clinchDate", date.toString());
        }
    }

    /** Gives a stored contract (family /v2/compact/chengzu or, an owner's, /v2/compact/qian_yue) a term from and to these days from today. */
    public static void term(String family, String id, int from, int to) {
        // The two contract families name their term fields differently, and the family path's
        // ending picks which pair to write.
        boolean owner = family.endsWith("/qian_yue");
        for (Map<String, Object> contract : server().rows(family)) {
            // Every row with that id is changed; an unknown id changes nothing.
            if (id.equals(contract.get("id"))) {
                // Dates are written as ISO yyyy-MM-dd by LocalDate.toString; negative offsets give
                // days in the past.
                contract.put(owner ? "qizuTime" : "startTime", LocalDate.now().plusDays(from).toString());
                contract.put(owner ? "daoQiTime" : "endTime", LocalDate.now().plusDays(to).toString());
            }
        }
    }

    /** Runs the main looper until the condition holds (okhttp answers on its own threads). */
    public static void waitFor(BooleanSupplier condition) {
        // A ten-second wall-clock limit, after which the test fails with an AssertionError.
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            // idle() runs the tasks already posted to the main looper, such as callbacks that HTTP
            // threads posted; the short sleep then gives those threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * ButterKnife's click listeners share one static switch that each click turns off until the main
     * looper runs again; a test that ends right after such a click would leave it off for the next.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens the log-in screen's hidden server row (code 0100099, then the four taps) and enters the stand-in's address. */
    public static LoginActivity loginScreen() {
        // setup() runs create, start and resume, so the views exist before text is typed into
        // them.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_lg_code, "0100099");
        for (int id : new int[]{R.id.iv_lg_one, R.id.iv_lg_two, R.id.iv_lg_three, R.id.iv_lg_four}) {
            login.findViewById(id).performClick();
        }
        // Points the app at the stub's address, read from the same server() instance the other
        // helpers use.
        type(login, R.id.et_lg_net, server().baseUrl());
        return login;
    }

    /** Logs in through LoginActivity; returns the intent it starts (MainActivity). */
    public static Intent login(String user, String password) {
        final LoginActivity login = loginScreen();
        // The company code overwrites the value that loginScreen typed into the same field.
        type(login, R.id.et_lg_code, COMPANY);
        type(login, R.id.et_lg_userName, user);
        type(login, R.id.et_lg_password, password);
        login.findViewById(R.id.bt_lg_button).performClick();
        // The click only sends the request; the loop keeps the main looper moving until the
        // activity has asked to start its next screen.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, unlike the peek used while waiting.
        return shadowOf(login).getNextStartedActivity();
    }

    public static Intent login() {
        return login(USER, PASSWORD);
    }

    /** The staff picker's answer (SelectPersonActivity): the staff member as "staffInfo" in the "bundle" extra. */
    public static Intent staffPicked(String id, String nickName) {
        Personnel staff = new Personnel();
        staff.setId(id);
        staff.setNickName(nickName);
        Bundle picked = new Bundle();
        picked.putSerializable("staffInfo", staff);
        return new Intent().putExtra("bundle", picked);
    }

    /** The intent the house list builds for a shared flat's room: its details. */
    public static Intent roomDetails(HouseType room) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("biaoshi", "1");
        bundle.putSerializable("id", room.getId());
        bundle.putSerializable("parentId", room.getParentId());
        bundle.putSerializable("code", "2");
        bundle.putSerializable("housingItem", room);
        return new Intent(RuntimeEnvironment.getApplication(), HousingDetailsActivity.class).putExtras(bundle);
    }
}
