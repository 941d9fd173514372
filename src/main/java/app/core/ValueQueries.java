/*
 * Wraps a ServiceCallFactory to produce two typed readers: an Integer reader for
 * SettingKey.launchCount and a Date reader for SettingKey.installDate. Each call builds a fresh
 * call, prepares it and converts it, so nothing is cached here.
 */
package app.core;

import java.util.Date;

public class ValueQueries {
    public final ServiceCallFactory source;


    public ValueQueries(ServiceCallFactory aValueQueries){
        this.source = aValueQueries;
    }

    public Reader3<Integer> getIntegerValues(){
        return this.source.createCall(SettingKey.launchCount).prepare().asReader();
    }

    public Reader3<Date> getDateValues(){
        return this.source.createCall(SettingKey.installDate).prepare().asReader();
    }
}
