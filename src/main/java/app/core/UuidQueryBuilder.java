/*
 * Exposes seven observable queries on settings. Each query reads one SettingKey through the owner
 * of the ComponentHolder and is filtered by distinctValues. The method names do not always match
 * the key they read; for example, queryCounts reads opacity and queryFlags reads frameRate, so
 * check the key before reusing a method.
 */
package app.core;

import java.util.UUID;

public class UuidQueryBuilder {
    public final ComponentHolder dao;

    public UuidQueryBuilder(ComponentHolder componentHolder) {
        this.dao = componentHolder;
    }

    public ObservableCall<BroadcastingScheme> queryBroadcastingSchemes() {
        // Each call looks up the owner again and builds a new observable chain.
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.animationStyle).asObservable().distinctValues().toObservable();
    }

    public ObservableCall<Integer> queryIntegers() {
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.notifyId).asObservable().distinctValues().toObservable();
    }

    public ObservableCall<Integer> queryIntegersByStatus() {
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.threadCount).asObservable().distinctValues().toObservable();
    }

    public ObservableCall<Integer> queryCounts() {
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.opacity).asObservable().distinctValues().toObservable();
    }

    public ObservableCall<Integer> queryFlags() {
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.frameRate).asObservable().distinctValues().toObservable();
    }

    public ObservableCall<UUID> queryUuids() {
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.sessionUuid).asObservable().distinctValues().toObservable();
    }

    public ObservableCall<String> queryStrings() {
        return ComponentHolder.getOwner(dao).queryBy(SettingKey.ringtoneUri).asObservable().distinctValues().toObservable();
    }
}
