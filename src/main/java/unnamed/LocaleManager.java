package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public class LocaleManager {
    public static final String LOG_TAG = StringCodec.decode("");
    public static final String PREFS_NAME = StringCodec.decode("");
    public static final String KEY_LOCALE = StringCodec.decode("");
    
    public static LocaleManager instance;
    public SharedPreferences prefs;
    public boolean initialized;
    
    public static class LocaleHolder {
        public Context appContext;
        public AppLanguage locale;
        
        public LocaleHolder(Context context) {
            this.appContext = context.getApplicationContext();
        }
        
        public static Context getContext(LocaleHolder holder) {
            return holder.appContext;
        }
        
        public static AppLanguage getLocale(LocaleHolder holder) {
            return holder.locale;
        }
    }
    
    public static LocaleManager getInstance() {
        if (instance == null) {
            instance = new LocaleManager();
            LocaleHolder holder = new LocaleHolder(AppGlobals.getContext());
            initFromHolder(holder);
        }
        return instance;
    }
    
    public static Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }
    
    public static void initWith(Context context, AppLanguage language) {
        instance = new LocaleManager();
        instance.initialize(context, language);
    }
    
    public static void initFromHolder(LocaleHolder holder) {
        Context context = LocaleHolder.getContext(holder);
        AppLanguage language = LocaleHolder.getLocale(holder);
        initWith(context, language);
    }
    
    public static String getAppLanguage(Context context) {
        try {
            if (context != null) {
                return context.getResources().getConfiguration().locale.getLanguage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return getCurrentLocale().getLanguage();
    }
    
    public final void logDebug(String message) {
        if (AppLog.isLoggable()) {
            AppLog.logDebug(LOG_TAG, message);
        }
    }
    
    public void setLanguage(Context context, String languageCode) {
        if (!initialized) {
            logDebug(StringCodec.decode(""));
            return;
        }
        
        if (!TextUtils.isEmpty(languageCode)) {
            AppLanguage language = new AppLanguage(languageCode);
            updateLocale(context, language);
        }
    }
    
    public AppLanguage getSavedLocale() {
        if (!initialized) {
            logDebug(StringCodec.decode(""));
            return AppLanguage.DEFAULT;
        }
        
        String savedTag = prefs.getString(KEY_LOCALE, null);
        AppLanguage result;
        
        if (TextUtils.isEmpty(savedTag)) {
            result = AppLanguage.DEFAULT;
        } else {
            result = new AppLanguage(savedTag);
        }
        
        if (result == null) {
            result = AppLanguage.DEFAULT;
        }
        
        String resultTag = result == null ? StringCodec.decode("") : result.getTag();
        logDebug(StringCodec.decode("")+ savedTag + StringCodec.decode("") + resultTag);
        return result;
    }
    
    public void updateLocale(Context context, AppLanguage language) {
        if (!initialized) {
            logDebug(StringCodec.decode(""));
            return;
        }
        
        persistLocale(language);
        
        try {
            if (context != null) {
                applySavedLocale(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final Context wrapContext(Context base, Locale locale) {
        if (locale == null) {
            return base;
        }
        
        Resources res = base.getResources();
        Configuration config = res.getConfiguration();
        Context resultContext = base;
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(locale);
            resultContext = base.createConfigurationContext(config);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale);
        } else {
            config.locale = locale;
        }
        
        res.updateConfiguration(config, res.getDisplayMetrics());
        return resultContext;
    }
    
    public final void persistLocale(AppLanguage language) {
        String messageToLog;
        
        if (language == null) {
            messageToLog = StringCodec.decode("");
        } else if (!language.isEmpty()) {
            if (!language.isEmpty()) {
                prefs.edit().putString(KEY_LOCALE, language.getTag()).apply();
                messageToLog = StringCodec.decode("") + language.getTag() + StringCodec.decode("");
            } else {
                messageToLog = StringCodec.decode("") + language.getTag() + StringCodec.decode("");
            }
        } else {
            prefs.edit().remove(KEY_LOCALE).apply();
            messageToLog = StringCodec.decode("");
        }
        
        logDebug(StringCodec.decode("") + messageToLog);
    }
    
    public Context applySavedLocale(Context baseContext) {
        if (!initialized) {
            logDebug(StringCodec.decode(""));
            return baseContext;
        }
        
        AppLanguage savedLanguage = getSavedLocale();
        
        if (!savedLanguage.isEmpty()) {
            logDebug(StringCodec.decode("") + savedLanguage.getTag());
            Context wrappedContext = wrapContext(baseContext, savedLanguage.toLocale());
            
            if (baseContext.getApplicationContext() != null) {
                logDebug(StringCodec.decode("") + savedLanguage.getTag());
                wrapContext(baseContext.getApplicationContext(), savedLanguage.toLocale());
            }
            
            return wrappedContext;
        }
        
        return baseContext;
    }
    
    public final void initialize(Context context, AppLanguage defaultLanguage) {
        if (initialized) {
            return;
        }
        
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        initialized = true;
        AppLanguage savedLanguage = getSavedLocale();
        
        String savedTag = savedLanguage == null ? StringCodec.decode("") : savedLanguage.getTag();
        String defaultTag = defaultLanguage == null ? StringCodec.decode("") : defaultLanguage.getTag();
        logDebug(StringCodec.decode("") + savedTag + StringCodec.decode("") + defaultTag);
        
        if (savedLanguage != null && !savedLanguage.isEmpty()) {
            logDebug(StringCodec.decode("") + savedLanguage.getTag());
            persistLocale(savedLanguage);
        } else {
            logDebug(StringCodec.decode(""));
            
            if (defaultLanguage == null) {
                defaultLanguage = AppLanguage.DEFAULT;
                logDebug(StringCodec.decode(""));
            }
            
            persistLocale(defaultLanguage);
        }
        
        applySavedLocale(context);
    }
}
