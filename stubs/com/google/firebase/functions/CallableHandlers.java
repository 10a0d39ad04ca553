// Stand-in for Cloud Functions for Firebase (not served here): one local handler per callable the app names,
// working on the local Firestore stand-in and the signed-in user of the local Auth stand-in. Credits are checked
// and debited in mira_users/{uid}.credit_info; tasks in mira_tasks move from 2010 (created) through 2020/2030/2040
// to 2000 (done) or a 5xxx error. The AI generation itself can't be had here: a task is completed with a result
// made from the user's own uploaded input. The subscription sync callables ask the RevenueCat stand-in whether the
// caller has an active entitlement, record it in the user document (isPremium) and report it.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.revenuecat.purchases.Purchases;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class CallableHandlers {
    private CallableHandlers() {
    }

    static Object handle(String name, Object data) throws Exception {
        switch (name) {
            case "process_aigc_task": return processAigcTask(data);
            case "calculate_credits": return calculateCredits(args(data));
            case "claim_reward_ad_credit": return claimRewardAdCredit(args(data));
            case "generate_llm_prompt":
            case "generate_llm_prompt_image": return generatePrompt(args(data));
            case "create_shopify_product": return createShopifyProduct(args(data));
            case "queryRevenueCatStatus": return syncSubscriptionStatus(str(args(data).get("userId")));
            case "query_user_subscription_status": return syncSubscriptionStatus(str(args(data).get("user_id")));
            case "update_user_subscription_status":
            case "updateSubscriptionStatus": return syncSubscriptionStatus("");
            default: throw new FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null);
        }
    }

    // ---- process_aigc_task(taskId) ----

    private static Object processAigcTask(Object data) throws Exception {
        String uid = callerUid();
        String taskId = data instanceof String ? (String) data : str(args(data).get("task_id"));
        if (taskId.isEmpty()) throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "A task id is required");
        DocumentReference task = db().collection("mira_tasks").document(taskId);
        DocumentSnapshot snapshot = result(task.get());
        if (!snapshot.exists()) throw error(FirebaseFunctionsException.Code.NOT_FOUND, "No task " + taskId);
        Map<?, ?> info = map(snapshot.get("task_info"));
        String status = str(info.get("status"));
        // A retried call finds the task already taken up and only reports where it is.
        if (!status.isEmpty() && !status.equals("2010")) return taskAnswer(taskId, status, str(info.get("message")));

        step(task, "2020", 1, "Task received", null, null);
        String owner = str(info.get("user_id"));
        if (owner.isEmpty()) return fail(task, taskId, "5010", "Missing user id");
        if (!owner.equals(uid)) return fail(task, taskId, "5660", "The task belongs to another user");

        String templateId = str(info.get("template_id"));
        long cost;
        if (!templateId.isEmpty()) {
            DocumentSnapshot template = result(db().collection("templates").document(templateId).get());
            if (!template.exists()) return fail(task, taskId, "5020", "No template " + templateId);
            cost = number(template.get("credit_cost"));
            // The server fills template_info, which the app's template and remake tasks leave out.
            Map<String, Object> templateInfo = new LinkedHashMap<>();
            templateInfo.put("template_name", str(template.get("name")));
            templateInfo.put("credit_cost", cost);
            templateInfo.put("tags", list(template.get("metadata.tags")));
            result(task.update("task_info.template_info", templateInfo));
        } else if ("single_step".equals(str(info.get("task_type")))) {
            String model = model(info);
            Long credits = modelCredits(model);
            if (credits == null) return fail(task, taskId, "5640", "Unknown model: " + model);
            cost = credits;
        } else {
            return fail(task, taskId, "5020", "Missing template id");
        }

        DocumentReference user = db().collection("mira_users").document(owner);
        DocumentSnapshot profile = result(user.get());
        if (!profile.exists()) return fail(task, taskId, "5070", "User does not exist");
        Map<?, ?> credit = map(profile.get("credit_info"));
        long subscription = number(credit.get("subscription_credit"));
        long onetime = number(credit.get("onetime_purchase_credit"));
        if (subscription + onetime < cost) {
            return fail(task, taskId, "5090", "Insufficient credits: " + cost + " needed, " + (subscription + onetime) + " left");
        }
        // Subscription credits are spent first, then purchased ones.
        long fromSubscription = Math.min(subscription, cost);
        Map<String, Object> debit = new LinkedHashMap<>();
        debit.put("credit_info.subscription_credit", FieldValue.increment(-fromSubscription));
        debit.put("credit_info.onetime_purchase_credit", FieldValue.increment(-(cost - fromSubscription)));
        debit.put("generate_history", FieldValue.arrayUnion(taskId));
        result(user.update(debit));
        step(task, "2030", 2, "Credits deducted: " + cost, null, null);
        step(task, "2040", 3, "Generating", null, null);

        Map<String, Object> output = outputFromInput(info);
        if (output == null) {
            Map<String, Object> refund = new LinkedHashMap<>();
            refund.put("credit_info.subscription_credit", FieldValue.increment(fromSubscription));
            refund.put("credit_info.onetime_purchase_credit", FieldValue.increment(cost - fromSubscription));
            result(user.update(refund));
            return fail(task, taskId, "5220", "No uploaded input to make a result from");
        }
        Timestamp created = snapshot.getTimestamp("created_at");
        double seconds = created == null ? 0.0
                : (System.currentTimeMillis() - created.toDate().getTime()) / 1000.0;
        step(task, "2000", 4, "", output, seconds);
        return taskAnswer(taskId, "2000", "");
    }

    /** The result made from the input: the first uploaded video (with its cover), else the first image. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> outputFromInput(Map<?, ?> info) {
        Map<?, ?> chosen = null;
        for (Object item : list(info.get("input_files"))) {
            Map<?, ?> file = map(item);
            if (str(file.get("url")).isEmpty()) continue;
            boolean video = str(file.get("mimeType")).startsWith("video/");
            if (video || chosen == null) chosen = file;
            if (video) break;
        }
        if (chosen == null) return null;
        boolean video = str(chosen.get("mimeType")).startsWith("video/");
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("id", "result_0");
        media.put("url", chosen.get("url"));
        media.put("mimeType", video ? chosen.get("mimeType") : "image/jpeg");
        media.put("size", number(chosen.get("size")));
        media.put("width", number(chosen.get("width")));
        media.put("height", number(chosen.get("height")));
        media.put("duration", number(chosen.get("duration")));
        String cover = str(chosen.get("cover_url"));
        if (cover.isEmpty()) cover = str(info.get("cover_url"));
        if (video && !cover.isEmpty()) media.put("cover_url", cover);
        Map<String, Object> output = new LinkedHashMap<>();
        output.put("media_file", Collections.singletonList(media));
        output.put("media_file_type", video ? "single_video" : "single_image");
        return output;
    }

    /** Moves the task to a status, appending the task_history entry; a done task also gets its outputs. */
    private static void step(DocumentReference task, String status, int step, String message,
                             Map<String, Object> output, Double processingSeconds) throws Exception {
        // These history timestamps, like the processing time worked out from created_at below,
        // come from the device clock, whereas a function running on Google's servers would read
        // the server's clock; a wrong device time shows up here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        List<String> urls = new ArrayList<>();
        if (output != null) for (Object media : list(output.get("media_file"))) urls.add(str(map(media).get("url")));
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("timestamp", format.format(new Date()));
        entry.put("status", status);
        entry.put("step", step);
        entry.put("message", message);
        entry.put("output", urls);
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("task_info.status", status);
        update.put("task_info.step", step);
        update.put("task_info.message", message);
        if (output != null) update.put("task_info.outputs", Collections.singletonList(output));
        if (processingSeconds != null) update.put("processing_time", processingSeconds);
        update.put("task_history", FieldValue.arrayUnion(entry));
        update.put("updated_at", FieldValue.serverTimestamp());
        result(task.update(update));
    }

    private static Map<String, Object> fail(DocumentReference task, String taskId, String status, String message)
            throws Exception {
        step(task, status, 0, message, null, null);
        return taskAnswer(taskId, status, message);
    }

    private static Map<String, Object> taskAnswer(String taskId, String status, String message) {
        return answer("success", !status.startsWith("5"), "task_id", taskId, "status", status, "message", message);
    }

    private static String model(Map<?, ?> info) {
        List<?> configs = list(info.get("processing_config"));
        return configs.isEmpty() ? "" : str(map(map(configs.get(0)).get("base_config")).get("model"));
    }

    /** Credits per generation, from model_credits/{model}.credits (stand-in server data in the seed). */
    private static Long modelCredits(String model) throws Exception {
        if (model.isEmpty()) return null;
        DocumentSnapshot doc = result(db().collection("model_credits").document(model).get());
        Object credits = doc.get("credits");
        return credits instanceof Number ? ((Number) credits).longValue() : null;
    }

    // ---- calculate_credits {model_name} ----

    private static Object calculateCredits(Map<?, ?> args) throws Exception {
        callerUid();
        String model = str(args.get("model_name"));
        if (model.isEmpty()) return answer("success", false, "message", "model_name is required");
        Long credits = modelCredits(model);
        if (credits == null) return answer("success", false, "message", "Unknown model: " + model);
        return answer("success", true, "model_name", model, "credits", credits);
    }

    // ---- claim_reward_ad_credit {platform, client_event_id} ----

    /** Credits reward_coin_amount once per client event, up to daily_reward_limit claims a day (UTC). */
    private static Object claimRewardAdCredit(Map<?, ?> args) throws Exception {
        String uid = callerUid();
        String eventId = str(args.get("client_event_id"));
        if (eventId.isEmpty()) return answer("success", false, "reason", "missing_client_event_id");
        JSONObject config;
        try {
            config = new JSONObject(FirebaseRemoteConfig.getInstance().getString("reward_ad_config"));
        } catch (JSONException e) {
            config = new JSONObject();
        }
        if (!config.optBoolean("enabled", true)) return answer("success", false, "reason", "reward_ad_disabled");
        int amount = config.optInt("reward_coin_amount", 20);
        int limit = config.optInt("daily_reward_limit", 20);
        if (amount <= 0) amount = 20;
        if (limit <= 0) limit = 20;

        DocumentReference claim = db().collection("reward_ad_claims").document(uid + "_" + eventId);
        if (result(claim.get()).exists()) return answer("success", true, "duplicate", true, "credits_added", 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String day = format.format(new Date());
        int today = result(db().collection("reward_ad_claims").whereEqualTo("user_id", uid)
                .whereEqualTo("day", day).get()).getDocuments().size();
        if (today >= limit) return answer("success", false, "reason", "daily_limit_reached");
        DocumentReference user = db().collection("mira_users").document(uid);
        if (!result(user.get()).exists()) return answer("success", false, "reason", "user_not_found");

        result(user.update("credit_info.onetime_purchase_credit", FieldValue.increment(amount)));
        result(claim.set(answer("user_id", uid, "client_event_id", eventId, "platform", str(args.get("platform")),
                "day", day, "credits_added", amount, "created_at", FieldValue.serverTimestamp())));
        return answer("success", true, "duplicate", false, "credits_added", amount);
    }

    // ---- generate_llm_prompt {prompt} / generate_llm_prompt_image {prompt, llm_model} ----

    /** No language model here: the user's prompt comes back tidied (one-spaced, capitalised, ended). */
    private static Object generatePrompt(Map<?, ?> args) throws Exception {
        callerUid();
        String prompt = str(args.get("prompt")).trim().replaceAll("\\s+", " ");
        if (prompt.isEmpty()) return answer("success", false, "message", "The prompt is empty");
        String generated = Character.toUpperCase(prompt.charAt(0)) + prompt.substring(1);
        if (!generated.matches("(?s).*[.!?。！？]$")) generated += ".";
        return answer("success", true, "generated_prompt", generated);
    }

    // ---- create_shopify_product {task_id} ----

    /** No shop here: the order of the product (the task's results) is written to shopify_order, pending payment. */
    private static Object createShopifyProduct(Map<?, ?> args) throws Exception {
        String uid = callerUid();
        String taskId = str(args.get("task_id"));
        if (taskId.isEmpty()) throw error(FirebaseFunctionsException.Code.INVALID_ARGUMENT, "task_id is required");
        DocumentSnapshot task = result(db().collection("mira_tasks").document(taskId).get());
        if (!task.exists()) throw error(FirebaseFunctionsException.Code.NOT_FOUND, "No task " + taskId);
        Map<?, ?> info = map(task.get("task_info"));
        if (!uid.equals(str(info.get("user_id")))) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "The task belongs to another user");
        }
        if (!"2000".equals(str(info.get("status")))) {
            throw error(FirebaseFunctionsException.Code.FAILED_PRECONDITION, "The task is not completed");
        }
        List<String> images = new ArrayList<>();
        for (Object output : list(info.get("outputs"))) {
            for (Object media : list(map(output).get("media_file"))) images.add(str(map(media).get("url")));
        }
        String handle = "task-" + taskId.toLowerCase(Locale.ROOT);
        // The product URL is built under the reserved example top-level domain, so it opens no
        // real product page, unlike a shop that would create and host the product.
        String productUrl = "https://shop.example/products/" + handle;
        String title = str(map(info.get("template_info")).get("template_name"));
        Map<String, Object> order = answer("user_id", uid, "task_id", taskId,
                "template_id", str(info.get("template_id")), "product_id", handle, "product_handle", handle,
                "product_title", title.isEmpty() ? "Custom product" : title, "product_images", images,
                "product_url", productUrl, "order_stage", "pending_payment", "is_checkout", false, "is_order", false,
                "product_created_at", FieldValue.serverTimestamp(), "created_at", FieldValue.serverTimestamp(),
                "updated_at", FieldValue.serverTimestamp());
        DocumentReference orderRef = result(db().collection("shopify_order").add(order));
        return answer("success", true, "product_url", productUrl, "product_id", handle, "order_id", orderRef.getId());
    }

    // ---- subscription status ----

    private static Object subscriptionStatus(String userId) throws Exception {
        String uid = callerUid();
        if (!userId.isEmpty() && !userId.equals(uid)) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Only the signed-in user can be queried");
        }
        DocumentSnapshot profile = result(db().collection("mira_users").document(uid).get());
        if (!profile.exists()) return answer("success", false, "message", "User does not exist");
        return answer("success", true, "user_id", uid, "isPremium", Boolean.TRUE.equals(profile.getBoolean("isPremium")),
                "subscription_type", str(profile.get("subscription_type")), "credit_info", map(profile.get("credit_info")));
    }

    /** The server's sync: asks the store (RevenueCat) whether the caller has an active entitlement and records it. */
    private static Object syncSubscriptionStatus(String userId) throws Exception {
        String uid = callerUid();
        if (!userId.isEmpty() && !userId.equals(uid)) {
            throw error(FirebaseFunctionsException.Code.PERMISSION_DENIED, "Only the signed-in user can be queried");
        }
        DocumentReference user = db().collection("mira_users").document(uid);
        if (!result(user.get()).exists()) return answer("success", false, "message", "User does not exist");
        boolean premium = !Purchases.activeEntitlementsOnServer(uid).isEmpty();
        result(user.update("isPremium", premium, "lastSubscriptionDate", FieldValue.serverTimestamp()));
        return subscriptionStatus(uid);
    }

    // ---- helpers ----

    private static FirebaseFirestore db() {
        return FirebaseFirestore.getInstance();
    }

    private static String callerUid() throws FirebaseFunctionsException {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) throw error(FirebaseFunctionsException.Code.UNAUTHENTICATED, "The function must be called while signed in");
        return user.getUid();
    }

    private static FirebaseFunctionsException error(FirebaseFunctionsException.Code code, String message) {
        return new FirebaseFunctionsException(message, code, null);
    }

    /** The local stand-ins finish their Tasks at once. */
    private static <T> T result(Task<T> task) throws Exception {
        if (!task.isSuccessful()) throw task.getException();
        return task.getResult();
    }

    private static Map<String, Object> answer(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    private static Map<?, ?> args(Object data) {
        return map(data);
    }

    private static Map<?, ?> map(Object value) {
        return value instanceof Map ? (Map<?, ?>) value : Collections.emptyMap();
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : Collections.emptyList();
    }

    private static String str(Object value) {
        return value instanceof String ? (String) value : "";
    }

    private static long number(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
