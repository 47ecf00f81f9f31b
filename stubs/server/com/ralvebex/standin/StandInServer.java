/*
 * Stand-in for the lottery backend: the JSON web service the app calls at
 * https://<host>:8080/shell/w/... (hosts mapped to 127.0.0.1 by stubs/hosts; its certificate is
 * stubs/standin.jks, which the tests' JVM trusts) and the trend-chart image host on port 80. Answers from in-memory state only: members registered and logged in,
 * orders and group-buy plans recorded, issues and draws computed by IssueClock, feedback,
 * profiles, bank accounts and deposit orders stored. No money moves, no prizes are settled.
 * Started in-process by the tests and the start: StandInServer.start().
 */
package com.ralvebex.standin;

import com.jalraro.common.web.bean.*;
import com.solrinex.order.model.AccessControl;
import com.solrinex.order.model.LotteryType;
import com.solrinex.order.model.ProjectState;
import com.solrinex.order.model.ProjectStatus;
import com.solrinex.payment.bank.TransactionType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.codehaus.jackson.annotate.JsonAutoDetect.Visibility;
import org.codehaus.jackson.annotate.JsonMethod;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    // The same mapping as the app's HttpHelper: fields, unknown properties ignored.
    private static final ObjectMapper JSON = new ObjectMapper().setVisibility(JsonMethod.ALL, Visibility.NONE)
            .setVisibility(JsonMethod.FIELD, Visibility.ANY)
            .configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static boolean started;

    // Recorded state, for tests to read (and, where a test needs it, to change).
    /** memberId -> account: nickName, password, memberId, balance, points. */
    public static final Map<Long, LoginMessage> users = new LinkedHashMap<>();
    /** memberId -> profile saved by updateProfile. */
    public static final Map<String, UserProfileMessage> profiles = new LinkedHashMap<>();
    /** memberId -> withdrawal account saved by saveMemberBank. */
    public static final Map<String, MemberBankMessage> banks = new LinkedHashMap<>();
    /** plan id -> the order as posted to bet.shtml (plain orders and group-buy plans). */
    public static final Map<String, BetMessage> bets = new LinkedHashMap<>();
    /** plan id -> the plan kept for it; group-buy plans are listed by groupBuy/... while 招募中. */
    public static final Map<String, BuyPlanMessage> plans = new LinkedHashMap<>();
    /** Every purchase: an order's own share and each share bought into a group buy. */
    public static final List<JoinPlanMessage> joins = new ArrayList<>();
    public static final List<FeedbackMessage> feedback = new ArrayList<>();
    public static final List<IVRMessage> ivrRequests = new ArrayList<>();
    /** Deposit orders (unpaid: nothing credits a balance) and phone-card orders (never verified). */
    public static final List<DepositMessage> deposits = new ArrayList<>();
    public static final List<PhoneCardMessage> phoneCards = new ArrayList<>();
    /** Added to the real clock for every issue computation; a test steps past a close with it. */
    public static volatile long clockOffsetMillis;
    public static int latestVersionCode;
    public static boolean forceUpdate;
    public static String updateDescription, updateDownload;
    private static long nextMemberId = 10001, nextPlanId = 1, nextOrderNo = 1;

    /** Starts both listeners on 127.0.0.1 (:8080 and :80) once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (started) {
            return;
        }
        HttpsServer api = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        api.setHttpsConfigurator(new HttpsConfigurator(tls()));
        HttpServer charts = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        api.createContext("/shell/", StandInServer::handle);
        charts.createContext("/static/wapzst/", StandInServer::handle);
        // started from a daemon thread, whose daemon state the servers' threads inherit: they never keep the JVM alive
        Thread starter = new Thread(() -> {
            api.start();
            charts.start();
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        started = true;
    }

    /** TLS with the stand-in's key, stubs/standin.jks (the same file is the tests' trust store). */
    private static SSLContext tls() throws IOException {
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(in, password);
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Forgets all recorded state and puts the clock and the version back. */
    public static synchronized void reset() {
        users.clear();
        profiles.clear();
        banks.clear();
        bets.clear();
        plans.clear();
        joins.clear();
        feedback.clear();
        ivrRequests.clear();
        deposits.clear();
        phoneCards.clear();
        clockOffsetMillis = 0;
        setLatestVersion(0, false, null, null);
        nextMemberId = 10001;
        nextPlanId = 1;
        nextOrderNo = 1;
    }

    /** The version update.shtml offers to clients whose versionCode is lower. */
    public static synchronized void setLatestVersion(int versionCode, boolean force, String description, String download) {
        latestVersionCode = versionCode;
        forceUpdate = force;
        updateDescription = description;
        updateDownload = download;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            synchronized (StandInServer.class) {
                reply = answer(exchange.getRequestURI().getPath(), body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = null;
        }
        byte[] out = reply instanceof byte[] ? (byte[]) reply
                : reply instanceof String ? ((String) reply).getBytes(StandardCharsets.UTF_8)
                : reply == null ? null : JSON.writeValueAsBytes(reply);
        if (out == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png"
                    : reply instanceof String ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    /** The reply for a path (a bean, array or map as JSON, a String as text, bytes as PNG), null for 404. */
    static Object answer(String path, byte[] body) throws IOException {
        if (path.startsWith("/static/wapzst/")) {
            return path.endsWith(".png") ? placeholderPng() : null;
        }
        if (path.equals("/shell/wivr.shtml")) {
            IVRMessage ivr = read(body, IVRMessage.class);
            if (member(ivr.getMemberId()) == null) {
                ivr.setErrorCode(-1);
            } else {
                ivrRequests.add(ivr);
            }
            return ivr;
        }
        if (!path.startsWith("/shell/w/") || !path.endsWith(".shtml")) {
            return null;
        }
        String[] p = path.substring("/shell/w/".length(), path.length() - ".shtml".length()).split("/");
        LotteryType lottery = p.length > 1 && p[1].matches("[A-Z][A-Z0-9]+") ? LotteryType.valueOf(p[1]) : null;
        switch (p[0]) {
            case "update": {
                VersionMessage version = new VersionMessage();
                version.setResult(latestVersionCode > read(body, DeviceActive.class).getVersionCode());
                if (version.getResult()) {
                    version.setForceUpdate(forceUpdate);
                    version.setDescription(updateDescription);
                    version.setDownload(updateDownload);
                }
                return version;
            }
            case "register": return register(read(body, RegisterMessage.class));
            case "login": return login(read(body, LoginMessage.class));
            case "memberAccount": {
                LoginMessage user = member(p[1]);
                if (user == null) {
                    return null;
                }
                MemberAccountMessage account = new MemberAccountMessage();
                account.setBalance(user.getBalance());
                account.setPoints(user.getPoints());
                return account;
            }
            case "getProfile": {
                if (member(p[1]) == null) {
                    return null;
                }
                UserProfileMessage profile = profiles.get(p[1]);
                if (profile == null) {
                    profile = new UserProfileMessage();
                    profile.setMemberId(p[1]);
                }
                return profile;
            }
            case "updateProfile": {
                UserProfileMessage profile = read(body, UserProfileMessage.class);
                boolean known = member(profile.getMemberId()) != null;
                if (known) {
                    profiles.put(profile.getMemberId(), profile);
                }
                return result(known, known);
            }
            case "memberBank": {
                MemberBankMessage bank = banks.get(p[1]);
                return bank != null ? bank : new MemberBankMessage();
            }
            case "saveMemberBank": {
                MemberBankMessage bank = read(body, MemberBankMessage.class);
                boolean known = member(bank.getMemberId()) != null;
                boolean ok = known && !blank(bank.getAccountNumber());
                if (ok) {
                    banks.put(bank.getMemberId(), bank);
                }
                return result(ok, known);
            }
            case "currentTerm": return IssueClock.currentTerm(lottery);
            case "threshold": return String.valueOf(IssueClock.threshold(lottery));
            case "openPrizeNumber": return IssueClock.issue(lottery, p[2]);
            case "historyIssueNumber": return IssueClock.history(lottery, Integer.parseInt(p[2]));
            case "allPreTerm": return IssueClock.latestDraws();
            case "top3Omission": return IssueClock.omissions(lottery, true);
            case "recOmission": return IssueClock.omissions(lottery, false);
            case "bet": return bet(read(body, BetMessage.class));
            case "groupBuy": return groupBuys(lottery, Integer.parseInt(p[2]), Integer.parseInt(p[3]), p[4], p[5]);
            case "buyPlan": return plans.get(p[1]);
            case "betPlans": return issueLines(p[1], true);
            case "buyDetails": return issueLines(p[1], false);
            case "joinPlans": {
                List<JoinPlanMessage> out = new ArrayList<>();
                for (JoinPlanMessage join : joins) {
                    if (join.getBuyPlanId().equals(p[1])) {
                        join.setStatus(plans.get(p[1]).getStatus());
                        out.add(join);
                    }
                }
                return out;
            }
            case "repealPlan": {
                BuyPlanMessage plan = plans.get(p[1]);
                LoginMessage user = member(p[2]);
                boolean ok = plan != null && user != null && user.getNickName().equals(plan.getBuilderName())
                        && (plan.getStatus() == ProjectState.招募中 || plan.getStatus() == ProjectState.进行中);
                if (ok) {
                    plan.setStatus(ProjectState.已撤单);
                }
                return result(ok, user != null);
            }
            case "betRecords": return betRecords(read(body, BetRecordQueryMessage.class));
            case "accountBills": return accountBills(member(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            case "deposit": {
                DepositMessage order = read(body, DepositMessage.class);
                if (member(order.getMemberId()) == null) {
                    order.setErrorCode(-1);
                } else if (order.getAmount() == null || order.getAmount().signum() <= 0 || order.getChannel() == null) {
                    order.setErrorCode(1);
                } else {
                    order.setOrderNo("D" + nextOrderNo++);
                    order.setOrderTime(IssueClock.calendar(IssueClock.now()));
                    deposits.add(order);
                }
                return order;
            }
            case "phoneCard": {
                PhoneCardMessage card = read(body, PhoneCardMessage.class);
                if (member(card.getMemberId()) == null) {
                    card.setErrorCode(-1);
                } else if (card.getCardType() == null || card.getCardAmount() == null || blank(card.getCardNumber()) || blank(card.getCardPwd())) {
                    card.setErrorCode(1);
                } else {
                    phoneCards.add(card);
                }
                return card;
            }
            case "feedback": {
                FeedbackMessage message = read(body, FeedbackMessage.class);
                boolean known = member(message.getMemberId()) != null;
                if (known) {
                    message.setFeedTime(IssueClock.calendar(IssueClock.now()));
                    feedback.add(message);
                }
                return result(known, known);
            }
            case "feedlist": {
                List<FeedbackMessage> out = new ArrayList<>();
                for (FeedbackMessage message : feedback) {
                    if (message.getMemberId().equals(p[1])) {
                        out.add(0, message);
                    }
                }
                return out.subList(0, Math.min(out.size(), Integer.parseInt(p[2])));
            }
            default: return null;
        }
    }

    private static <T> T read(byte[] body, Class<T> type) throws IOException {
        return JSON.readValue(body, type);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    static LoginMessage member(String memberId) {
        return memberId != null && memberId.matches("\\d{1,18}") ? users.get(Long.valueOf(memberId)) : null;
    }

    private static LoginMessage memberNamed(String nickName) {
        for (LoginMessage user : users.values()) {
            if (user.getNickName().equals(nickName)) {
                return user;
            }
        }
        return null;
    }

    /** {result:ok}; an unknown member also gets errorCode -1 (session expired). */
    private static ResultMessage result(boolean ok, boolean knownMember) {
        ResultMessage message = new ResultMessage();
        message.setResult(ok);
        message.setErrorCode(knownMember ? 0 : -1);
        return message;
    }

    private static RegisterMessage register(RegisterMessage request) {
        RegisterMessage reply = new RegisterMessage();
        if (memberNamed(request.getNickName()) != null) {
            reply.setStatus(-1);
            reply.setResult("用户名已被注册");
            return reply;
        }
        LoginMessage user = new LoginMessage();
        user.setMemberId(nextMemberId++);
        user.setNickName(request.getNickName());
        user.setPassword(request.getPassword());
        user.setBalance(BigDecimal.ZERO);
        users.put(user.getMemberId(), user);
        reply.setMemberId(user.getMemberId());
        reply.setNickName(user.getNickName());
        return reply;
    }

    private static LoginMessage login(LoginMessage request) {
        LoginMessage user = memberNamed(request.getNickName()), reply = new LoginMessage();
        if (user == null || !user.getPassword().equals(request.getPassword())) {
            reply.setStatus(-1);
            reply.setResult("用户名或密码错误");
            return reply;
        }
        reply.setMemberId(user.getMemberId());
        reply.setNickName(user.getNickName());
        reply.setBalance(user.getBalance());
        reply.setPoints(user.getPoints());
        return reply;
    }

    private static Map<String, String> betResult(String failure) {
        Map<String, String> reply = new LinkedHashMap<>();
        reply.put(failure == null ? "betResult" : "msg", failure == null ? "success" : failure);
        return reply;
    }

    /** First issue of an order's "issue:multiple;..." chain. */
    private static String firstIssue(BetMessage bet) {
        return bet.getTermNoAndMul().split("[:;]")[0];
    }

    private static boolean recruiting(BuyPlanMessage plan) {
        return plan.getStatus() == ProjectState.招募中 && !IssueClock.closed(plan.getType(), firstIssue(bets.get(plan.getId())));
    }

    /** bet.shtml: a share bought into a plan (buyPlanId set), or a new order / group-buy plan. */
    private static Map<String, String> bet(BetMessage bet) {
        LoginMessage user = member(bet.getMember());
        if (user == null) {
            return betResult("登录超时,请重新登录");
        }
        if (!blank(bet.getBuyPlanId())) {
            BuyPlanMessage plan = plans.get(bet.getBuyPlanId());
            if (plan == null) {
                return betResult("方案不存在");
            }
            if (plan.getSurplus().signum() <= 0) {
                return betResult("该方案已满员");
            }
            if (!recruiting(plan)) {
                return betResult("该方案已停止认购");
            }
            BigDecimal money = bet.getBuyMoney(), surplus = plan.getSurplus();
            String[] listed = plan.getMemberList() == null ? new String[0] : plan.getMemberList().split("[,，\\s]+");
            boolean inList = Arrays.asList(listed).contains(user.getNickName());
            if (plan.getMemberLimit() == AccessControl.拒绝 && inList || plan.getMemberLimit() == AccessControl.允许 && !inList) {
                return betResult("发起人不允许您认购该方案");
            }
            if (money.compareTo(surplus) > 0) {
                return betResult("认购金额不能大于方案剩余金额" + surplus + "元");
            }
            if (money.compareTo(plan.getLeastMoney().min(surplus)) < 0) {
                return betResult("您至少需要认购" + plan.getLeastMoney().min(surplus) + "元");
            }
            plan.setCurrentMoney(plan.getCurrentMoney().add(money));
            if (plan.getSurplus().signum() == 0) {
                plan.setStatus(ProjectState.进行中);
            }
            join(plan, user, money);
            return betResult(null);
        }
        if (IssueClock.closed(bet.getType(), firstIssue(bet))) {
            return betResult("第" + firstIssue(bet) + "期已截止销售");
        }
        String id = String.valueOf(nextPlanId++);
        bets.put(id, bet);
        BuyPlanMessage plan = new BuyPlanMessage();
        plan.setId(id);
        plan.setType(bet.getType());
        plan.setBuilderName(user.getNickName());
        plan.setBuildTime(IssueClock.calendar(IssueClock.now()));
        plan.setAmount(bet.getAmount());
        plan.setCurrentMoney(bet.getBuyMoney());
        plan.setCost(bet.getBuyMoney());
        plan.setWinMoney(BigDecimal.ZERO);
        plan.setPlanInfo(bet.getAllContent());
        plan.setBetCount(bet.getAllBetCount());
        plan.setAppearStop(bet.isAppearStop());
        plan.setWinStop(bet.isWinStop());
        plan.setWinTimes(bet.getWinTimes());
        plan.setMaxWinTimes(bet.getWinTimes());
        plan.setAddBet(bet.isAddBet());
        plan.setTitle(bet.getTitle());
        plan.setDiscription(bet.getDiscription());
        plan.setCommision(bet.getCommision());
        plan.setInsureMoney(bet.getInsureMoney());
        plan.setLeastMoney(bet.getLeastMoney());
        plan.setMemberLimit(bet.getMemberLimit());
        plan.setMemberList(bet.getMemberList());
        plan.setSecretType(bet.getSecretType());
        plan.setStatus(bet.isGroupBuy() && plan.getSurplus().signum() > 0 ? ProjectState.招募中 : ProjectState.进行中);
        plans.put(id, plan);
        join(plan, user, bet.getBuyMoney());
        return betResult(null);
    }

    private static void join(BuyPlanMessage plan, LoginMessage user, BigDecimal money) {
        JoinPlanMessage join = new JoinPlanMessage();
        join.setBuyPlanId(plan.getId());
        join.setType(plan.getType());
        join.setAmount(money);
        join.setMemberName(user.getNickName());
        join.setTotalAmoun(plan.getAmount());
        join.setStatus(plan.getStatus());
        join.setWinMoney(BigDecimal.ZERO);
        join.setBuildTime(plan.getBuildTime());
        join.setLastBuyTime(IssueClock.calendar(IssueClock.now()));
        joins.add(join);
    }

    /** groupBuy/{LT}/{page from 1}/{size}/{progress|amount}/{asc|desc}: the plans still recruiting. */
    private static List<BuyPlanMessage> groupBuys(LotteryType lottery, int page, int size, String sort, String order) {
        List<BuyPlanMessage> out = new ArrayList<>();
        for (BuyPlanMessage plan : plans.values()) {
            if (plan.getType() == lottery && recruiting(plan)) {
                out.add(plan);
            }
        }
        Comparator<BuyPlanMessage> by = Comparator.comparing(sort.equals("amount") ? BuyPlanMessage::getAmount
                : plan -> plan.getCurrentMoney().divide(plan.getAmount(), 4, RoundingMode.HALF_UP));
        out.sort(order.equals("asc") ? by : by.reversed());
        return page(out, page, size);
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.min(list.size(), (page - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    /** One line per issue of the plan's "issue:multiple;..." chain (betPlans, buyDetails). */
    private static List<Object> issueLines(String planId, boolean betPlans) {
        BuyPlanMessage plan = plans.get(planId);
        List<Object> out = new ArrayList<>();
        String[] chain = plan == null ? new String[0] : bets.get(planId).getTermNoAndMul().split(";");
        int multiples = 0;
        for (String line : chain) {
            multiples += Integer.parseInt(line.split(":")[1]);
        }
        for (String line : chain) {
            String issue = line.split(":")[0];
            int multiple = Integer.parseInt(line.split(":")[1]);
            ProjectStatus status = plan.getStatus() == ProjectState.招募中 ? ProjectStatus.招募中
                    : plan.getStatus() == ProjectState.已撤单 ? ProjectStatus.已停止
                    : IssueClock.closed(plan.getType(), issue) ? ProjectStatus.出票成功 : ProjectStatus.待购买;
            if (betPlans) {
                BetPlanMessage m = new BetPlanMessage();
                m.setIssueNumber(issue);
                m.setMultiple(multiple);
                m.setMoney(plan.getAmount().multiply(BigDecimal.valueOf(multiple))
                        .divide(BigDecimal.valueOf(multiples), 2, RoundingMode.HALF_UP));
                m.setStatus(status);
                m.setWinnersNumber(IssueClock.draw(plan.getType(), issue));
                out.add(m);
            } else {
                BuyPlanDetailMessage m = new BuyPlanDetailMessage();
                m.setIssueNumber(issue);
                m.setMultiple(multiple);
                m.setStatus(status);
                out.add(m);
            }
        }
        return out;
    }

    /** betRecords: the plans the member built or joined, newest first, 15 a page; cost = what the member paid. */
    private static List<UserBetRecordsMessage> betRecords(BetRecordQueryMessage query) {
        LoginMessage user = member(query.getMemberId());
        Map<String, BigDecimal> paid = new LinkedHashMap<>();
        for (int i = joins.size() - 1; user != null && i >= 0; i--) {
            JoinPlanMessage join = joins.get(i);
            if (join.getMemberName().equals(user.getNickName())) {
                paid.merge(join.getBuyPlanId(), join.getAmount(), BigDecimal::add);
            }
        }
        List<UserBetRecordsMessage> out = new ArrayList<>();
        for (Map.Entry<String, BigDecimal> entry : paid.entrySet()) {
            BuyPlanMessage plan = plans.get(entry.getKey());
            UserBetRecordsMessage m = new UserBetRecordsMessage();
            m.setBuyPlanId(plan.getId());
            m.setType(plan.getType());
            m.setAmount(plan.getAmount());
            m.setCurrentMoney(plan.getCurrentMoney());
            m.setCost(entry.getValue());
            m.setStatus(plan.getStatus());
            m.setBuildTime(plan.getBuildTime());
            m.setBuilderTime(plan.getBuildTime());
            m.setBuilder(plan.getBuilderName());
            m.setWinMoney(plan.getWinMoney());
            m.setWinStop(plan.isWinStop());
            m.setAppearStop(plan.isAppearStop());
            m.setWinTimes(plan.getWinTimes());
            out.add(m);
        }
        return page(out, query.getPageNo(), 15);
    }

    /** accountBills: the member's purchases as 购彩 movements, newest first. */
    private static List<AccountBillMessage> accountBills(LoginMessage user, int page, int size) {
        List<AccountBillMessage> out = new ArrayList<>();
        for (int i = joins.size() - 1; user != null && i >= 0; i--) {
            JoinPlanMessage join = joins.get(i);
            if (join.getMemberName().equals(user.getNickName())) {
                AccountBillMessage bill = new AccountBillMessage();
                bill.setTradeType(TransactionType.Buy);
                bill.setAmount(join.getAmount());
                bill.setTradeTime(join.getLastBuyTime());
                bill.setTradeNumber(join.getBuyPlanId());
                bill.setDescription(join.getType().getLabel() + "方案" + join.getBuyPlanId());
                out.add(bill);
            }
        }
        return page(out, page, size);
    }

    private static byte[] png;

    /** Any chart answers the same small solid image. */
    private static byte[] placeholderPng() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 160; x++) {
                for (int y = 0; y < 100; y++) {
                    image.setRGB(x, y, new Color(0xE0E8F0).getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }
}
