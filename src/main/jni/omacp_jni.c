/*
 * JNI side of libomacp: the native methods of the XCPCtx* classes in com.dravimex.eng.parser.
 *
 * dravimex_parser parses a push and keeps the result until dravimex_parser_del or the next
 * parse. The getters read that result. Indexes are 1-based, as the Java callers pass them.
 * Counts are 0 and lookups NULL for an index out of range or when there is no result.
 *
 * Values: a String[] holds the characteristic's parm values in the order its Java caller reads
 * them, with "" for a parm that is absent. A parm given without a value that is defined that
 * way (TRUST, MASTER, INTERNET, T-BIT, INIT, and STARTPAGE of a RESOURCE) reads "1". The
 * single-String getters return the value of the n-th parm of a name, or the PORTNBR of the
 * n-th PORT. WIFI, VOWIFI, ROAMING and the XCAP parms are not in the provisioning content
 * standard; the names read for them are given at their getters.
 *
 * The app calls these from its main thread only; the result is not locked.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

#include "omacp.h"

#define PARSER(name)        Java_com_dravimex_eng_parser_XCPCtxParser_dravimex_1##name
#define PXLOGICAL(name)     Java_com_dravimex_eng_parser_XCPCtxPxLogical_dravimex_1##name
#define NAPDEF(name)        Java_com_dravimex_eng_parser_XCPCtxNapDef_dravimex_1##name
#define BOOTSTRAP(name)     Java_com_dravimex_eng_parser_XCPCtxBootstrap_dravimex_1##name
#define CLIENTID(name)      Java_com_dravimex_eng_parser_XCPCtxClientIdentity_dravimex_1##name
#define APPLICATION(name)   Java_com_dravimex_eng_parser_XCPCtxApplication_dravimex_1##name
#define ACCESS(name)        Java_com_dravimex_eng_parser_XCPCtxAccess_dravimex_1##name
#define VENDORCONFIG(name)  Java_com_dravimex_eng_parser_XCPCtxVendorConfig_dravimex_1##name
#define WIFI(name)          Java_com_dravimex_eng_parser_XCPCtxWifi_dravimex_1##name
#define VOWIFI(name)        Java_com_dravimex_eng_parser_XCPCtxVoWifi_dravimex_1##name

static cp_msg *g_msg;           /* the current parse result */
static int g_app;               /* application index last asked for (roaming data) */

/* ---------------------------------------------------------------- tree lookups */

/* Parms the provisioning content defines without a value: their presence is the setting. */
static int is_flag(const char *name)
{
    return cp_name_eq(name, "TRUST") || cp_name_eq(name, "MASTER")
        || cp_name_eq(name, "INTERNET") || cp_name_eq(name, "T-BIT")
        || cp_name_eq(name, "STARTPAGE") || cp_name_eq(name, "INIT");
}

/* The n-th characteristic of a type in a list. */
static const cp_char *nth_char(const cp_char *c, const char *type, int n)
{
    if (n < 1)
        return NULL;
    for (; c != NULL; c = c->next)
        if (cp_name_eq(c->type, type) && --n == 0)
            return c;
    return NULL;
}

static int count_chars(const cp_char *c, const char *type)
{
    int n = 0;

    for (; c != NULL; c = c->next)
        if (cp_name_eq(c->type, type))
            n++;
    return n;
}

/* The n-th top-level characteristic of a type. */
static const cp_char *top(const char *type, int n)
{
    return g_msg != NULL ? nth_char(g_msg->doc, type, n) : NULL;
}

static int count_top(const char *type)
{
    return g_msg != NULL ? count_chars(g_msg->doc, type) : 0;
}

/* The n-th characteristic of a type nested in c. */
static const cp_char *sub(const cp_char *c, const char *type, int n)
{
    return c != NULL ? nth_char(c->chars, type, n) : NULL;
}

static int count_sub(const cp_char *c, const char *type)
{
    return c != NULL ? count_chars(c->chars, type) : 0;
}

/* The n-th parm of a name in c. */
static const cp_parm *nth_parm(const cp_char *c, const char *name, int n)
{
    const cp_parm *p;

    if (c == NULL || n < 1)
        return NULL;
    for (p = c->parms; p != NULL; p = p->next)
        if (cp_name_eq(p->name, name) && --n == 0)
            return p;
    return NULL;
}

static int count_parms(const cp_char *c, const char *name)
{
    const cp_parm *p;
    int n = 0;

    if (c == NULL)
        return 0;
    for (p = c->parms; p != NULL; p = p->next)
        if (cp_name_eq(p->name, name))
            n++;
    return n;
}

static const char *parm_value(const cp_parm *p)
{
    if (p == NULL)
        return NULL;
    if (p->value == NULL)
        return is_flag(p->name) ? "1" : "";
    return p->value;
}

/* The value of the n-th parm of a name in c, NULL when there is none. */
static const char *nth_value(const cp_char *c, const char *name, int n)
{
    return parm_value(nth_parm(c, name, n));
}

/*
 * The first value in c of a parm with any of the names in spec, which may list alternatives
 * separated by '|'; "" when none is present.
 */
static const char *field(const cp_char *c, const char *spec)
{
    char name[32];
    const char *s = spec;

    while (*s != 0) {
        size_t n = strcspn(s, "|");
        const char *v;

        if (n < sizeof(name)) {
            memcpy(name, s, n);
            name[n] = 0;
            if ((v = nth_value(c, name, 1)) != NULL)
                return v;
        }
        s += n;
        if (*s == '|')
            s++;
    }
    return "";
}

/* ---------------------------------------------------------------- Java values */

/* A Java string from UTF-8 (the parser only stores well-formed UTF-8). */
static jstring jstr(JNIEnv *env, const char *s)
{
    jchar small[128] = {0}, *u;
    const unsigned char *p;
    size_t len, n = 0;
    jstring r;

    if (s == NULL)
        return NULL;
    len = strlen(s);
    u = len <= sizeof(small) / sizeof(small[0]) ? small : calloc(len, sizeof(jchar));
    if (u == NULL)
        return NULL;
    for (p = (const unsigned char *)s; *p != 0; ) {
        unsigned long c = *p;

        if (c < 0x80) {
            p += 1;
        } else if (c < 0xE0) {
            c = ((c & 0x1F) << 6) | (p[1] & 0x3F);
            p += 2;
        } else if (c < 0xF0) {
            c = ((c & 0x0F) << 12) | ((p[1] & 0x3FUL) << 6) | (p[2] & 0x3F);
            p += 3;
        } else {
            c = ((c & 0x07) << 18) | ((p[1] & 0x3FUL) << 12) | ((p[2] & 0x3FUL) << 6)
                | (p[3] & 0x3F);
            p += 4;
        }
        if (c >= 0x10000) {
            c -= 0x10000;
            u[n++] = (jchar)(0xD800 | (c >> 10));
            u[n++] = (jchar)(0xDC00 | (c & 0x3FF));
        } else {
            u[n++] = (jchar)c;
        }
    }
    r = (*env)->NewString(env, u, (jsize)n);
    if (u != small)
        free(u);
    return r;
}

static jobjectArray jstrings(JNIEnv *env, const char *const *v, int n)
{
    jclass cls = (*env)->FindClass(env, "java/lang/String");
    jobjectArray a;
    int i;

    if (cls == NULL)
        return NULL;
    a = (*env)->NewObjectArray(env, n, cls, NULL);
    (*env)->DeleteLocalRef(env, cls);
    for (i = 0; a != NULL && i < n; i++) {
        jstring s = jstr(env, v[i]);

        if (s == NULL && v[i] != NULL)
            return NULL;
        (*env)->SetObjectArrayElement(env, a, i, s);
        (*env)->DeleteLocalRef(env, s);
    }
    return a;
}

/* A String[] of the fields of c named in specs, in that order; NULL when c is NULL. */
static jobjectArray jfields(JNIEnv *env, const cp_char *c, const char *const *specs, int n)
{
    const char *v[32];
    int i;

    if (c == NULL || n > 32)
        return NULL;
    for (i = 0; i < n; i++)
        v[i] = field(c, specs[i]);
    return jstrings(env, v, n);
}

#define JFIELDS(env, c, specs) jfields(env, c, specs, (int)(sizeof(specs) / sizeof(specs[0])))

static jbyteArray jbytes(JNIEnv *env, const void *data, int n)
{
    jbyteArray a = (*env)->NewByteArray(env, n);

    if (a != NULL && n > 0)
        (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *)data);
    return a;
}

/* ---------------------------------------------------------------- XCPCtxParser */

JNIEXPORT jboolean JNICALL
PARSER(parser)(JNIEnv *env, jclass cls, jbyteArray pdu, jlong len, jint content_type)
{
    jbyte *bytes;

    (void)cls;
    cp_free(g_msg);
    g_msg = NULL;
    g_app = 0;
    if (pdu == NULL || len <= 0 || len > (*env)->GetArrayLength(env, pdu))
        return JNI_FALSE;
    bytes = (*env)->GetByteArrayElements(env, pdu, NULL);
    if (bytes == NULL)
        return JNI_FALSE;
    /* Content type 1 (DM bootstrap) keeps the header and the body only. */
    g_msg = cp_parse((const unsigned char *)bytes, (size_t)len, content_type != 1);
    (*env)->ReleaseByteArrayElements(env, pdu, bytes, JNI_ABORT);
    return g_msg != NULL ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNICALL
PARSER(parser_1del)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    cp_free(g_msg);
    g_msg = NULL;
    g_app = 0;
}

/* 0xB6 (CP) or 0xC2 (DM bootstrap). */
JNIEXPORT jint JNICALL
PARSER(GetParserContentType)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return g_msg != NULL ? g_msg->content_type : 0;
}

/* Length of the WSP header: the header-length byte of the push. */
JNIEXPORT jint JNICALL
PARSER(GetParserHeaderLen)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return g_msg != NULL ? g_msg->header_len : 0;
}

JNIEXPORT jint JNICALL
PARSER(GetParserBodyLen)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return g_msg != NULL ? g_msg->body_len : 0;
}

JNIEXPORT jint JNICALL
PARSER(GetParserMACLen)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return g_msg != NULL ? g_msg->mac_len : 0;
}

/* The SEC byte, 0x80 NETWPIN .. 0x83 USERPINMAC; 0 without SEC. */
JNIEXPORT jint JNICALL
PARSER(GetParserSEC)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return g_msg != NULL ? g_msg->sec : 0;
}

/* The MAC parameter's ASCII hex text; empty without MAC. */
JNIEXPORT jbyteArray JNICALL
PARSER(GetParserMAC)(JNIEnv *env, jclass cls)
{
    (void)cls;
    return g_msg != NULL ? jbytes(env, g_msg->mac, g_msg->mac_len) : jbytes(env, NULL, 0);
}

/* The WBXML body, the bytes the MAC covers; empty without a result. */
JNIEXPORT jbyteArray JNICALL
PARSER(GetParserBody)(JNIEnv *env, jclass cls)
{
    (void)cls;
    return g_msg != NULL ? jbytes(env, g_msg->body, g_msg->body_len) : jbytes(env, NULL, 0);
}

/* ---------------------------------------------------------------- XCPCtxPxLogical */

static const cp_char *pxlogical(int px)
{
    return top("PXLOGICAL", px);
}

static const cp_char *pxphysical(int px, int phy)
{
    return sub(pxlogical(px), "PXPHYSICAL", phy);
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxLogicalCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("PXLOGICAL");
}

JNIEXPORT jobjectArray JNICALL
PXLOGICAL(GetProxyData)(JNIEnv *env, jclass cls, jint px)
{
    static const char *const specs[] = {
        "PROXY-ID", "PROXY-PW", "PPGAUTH-TYPE", "PROXY-PROVIDER-ID", "NAME", "TRUST",
        "MASTER", "STARTPAGE", "BASAUTH-ID", "BASAUTH-PW", "WSP-VERSION", "PUSHENABLED",
        "PULLENABLED"
    };

    (void)cls;
    return JFIELDS(env, pxlogical(px), specs);
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxDomainCount)(JNIEnv *env, jclass cls, jint px)
{
    (void)env, (void)cls;
    return count_parms(pxlogical(px), "DOMAIN");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxDomainData)(JNIEnv *env, jclass cls, jint px, jint i)
{
    (void)cls;
    return jstr(env, nth_value(pxlogical(px), "DOMAIN", i));
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxAuthInfoCount)(JNIEnv *env, jclass cls, jint px)
{
    (void)env, (void)cls;
    return count_sub(pxlogical(px), "PXAUTHINFO");
}

JNIEXPORT jobjectArray JNICALL
PXLOGICAL(GetPxAuthInfoData)(JNIEnv *env, jclass cls, jint px, jint i)
{
    static const char *const specs[] = { "PXAUTH-TYPE", "PXAUTH-ID", "PXAUTH-PW" };

    (void)cls;
    return JFIELDS(env, sub(pxlogical(px), "PXAUTHINFO", i), specs);
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPortCount)(JNIEnv *env, jclass cls, jint px)
{
    (void)env, (void)cls;
    return count_sub(pxlogical(px), "PORT");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxPortData)(JNIEnv *env, jclass cls, jint px, jint port)
{
    const cp_char *c = sub(pxlogical(px), "PORT", port);

    (void)cls;
    return c != NULL ? jstr(env, field(c, "PORTNBR")) : NULL;
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPortServiceCount)(JNIEnv *env, jclass cls, jint px, jint port)
{
    (void)env, (void)cls;
    return count_parms(sub(pxlogical(px), "PORT", port), "SERVICE");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxPortServiceData)(JNIEnv *env, jclass cls, jint px, jint port, jint i)
{
    (void)cls;
    return jstr(env, nth_value(sub(pxlogical(px), "PORT", port), "SERVICE", i));
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPhysicalCount)(JNIEnv *env, jclass cls, jint px)
{
    (void)env, (void)cls;
    return count_sub(pxlogical(px), "PXPHYSICAL");
}

JNIEXPORT jobjectArray JNICALL
PXLOGICAL(GetPxPhysicalData)(JNIEnv *env, jclass cls, jint px, jint phy)
{
    static const char *const specs[] = {
        "PHYSICAL-PROXY-ID", "PXADDR", "PXADDRTYPE", "PXADDR-FQDN", "WSP-VERSION",
        "PUSHENABLED", "PULLENABLED"
    };

    (void)cls;
    return JFIELDS(env, pxphysical(px, phy), specs);
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPhysicalDomainCount)(JNIEnv *env, jclass cls, jint px, jint phy)
{
    (void)env, (void)cls;
    return count_parms(pxphysical(px, phy), "DOMAIN");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxPhsicalDomainData)(JNIEnv *env, jclass cls, jint px, jint phy, jint i)
{
    (void)cls;
    return jstr(env, nth_value(pxphysical(px, phy), "DOMAIN", i));
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPhsicalNapIdCount)(JNIEnv *env, jclass cls, jint px, jint phy)
{
    (void)env, (void)cls;
    return count_parms(pxphysical(px, phy), "TO-NAPID");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxPhysicalNapIdData)(JNIEnv *env, jclass cls, jint px, jint phy, jint i)
{
    (void)cls;
    return jstr(env, nth_value(pxphysical(px, phy), "TO-NAPID", i));
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPhysicalPortCount)(JNIEnv *env, jclass cls, jint px, jint phy)
{
    (void)env, (void)cls;
    return count_sub(pxphysical(px, phy), "PORT");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxPhysicalPortData)(JNIEnv *env, jclass cls, jint px, jint phy, jint port)
{
    const cp_char *c = sub(pxphysical(px, phy), "PORT", port);

    (void)cls;
    return c != NULL ? jstr(env, field(c, "PORTNBR")) : NULL;
}

JNIEXPORT jint JNICALL
PXLOGICAL(GetPxPhysicalPortServiceCount)(JNIEnv *env, jclass cls, jint px, jint phy,
                                         jint port)
{
    (void)env, (void)cls;
    return count_parms(sub(pxphysical(px, phy), "PORT", port), "SERVICE");
}

JNIEXPORT jstring JNICALL
PXLOGICAL(GetPxPhysicalPortServiceData)(JNIEnv *env, jclass cls, jint px, jint phy,
                                        jint port, jint i)
{
    (void)cls;
    return jstr(env, nth_value(sub(pxphysical(px, phy), "PORT", port), "SERVICE", i));
}

/* ---------------------------------------------------------------- XCPCtxNapDef */

static const cp_char *napdef(int nap)
{
    return top("NAPDEF", nap);
}

JNIEXPORT jint JNICALL
NAPDEF(GetPxNapDefCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("NAPDEF");
}

JNIEXPORT jobjectArray JNICALL
NAPDEF(GetPxNapDefData)(JNIEnv *env, jclass cls, jint nap)
{
    static const char *const specs[] = {
        "NAPID", "NAME", "INTERNET", "NAP-ADDRESS", "NAP-ADDRTYPE", "CALLTYPE", "LOCAL-ADDR",
        "LOCAL-ADDRTYPE", "LINKSPEED", "DNLINKSPEED", "LINGER", "DELIVERY-ERR-SDU",
        "DELIVERY-ORDER", "TRAFFIC-CLASS", "MAX-SDU-SIZE", "MAX-BITRATE-UPLINK",
        "MAX-BITRATE-DNLINK", "RESIDUAL-BER", "SDU-ERROR-RATIO", "TRAFFIC-HANDL-PRIO",
        "TRANSFER-DELAY", "GUARANTEED-BITRATE-UPLINK", "GUARANTEED-BITRATE-DNLINK",
        "MAX-NUM-RETRY", "FIRST-RETRY-TIMEOUT", "REREG-THRESHOLD", "T-BIT", "INIT"
    };

    (void)cls;
    return JFIELDS(env, napdef(nap), specs);
}

/* Declared by XCPCtxNapDef but never called; every getter takes its index, so it does nothing. */
JNIEXPORT void JNICALL
NAPDEF(SetPxNapDefIndex)(JNIEnv *env, jclass cls, jint nap)
{
    (void)env, (void)cls, (void)nap;
}

JNIEXPORT jint JNICALL
NAPDEF(GetPxDnsAddrCount)(JNIEnv *env, jclass cls, jint nap)
{
    (void)env, (void)cls;
    return count_parms(napdef(nap), "DNS-ADDR");
}

JNIEXPORT jstring JNICALL
NAPDEF(GetPxDnsAddrData)(JNIEnv *env, jclass cls, jint nap, jint i)
{
    (void)cls;
    return jstr(env, nth_value(napdef(nap), "DNS-ADDR", i));
}

JNIEXPORT jint JNICALL
NAPDEF(GetPxBearerCount)(JNIEnv *env, jclass cls, jint nap)
{
    (void)env, (void)cls;
    return count_parms(napdef(nap), "BEARER");
}

/* A bearer sent as a value token is that one char (0xA2 GSM-USSD .. 0xBA). */
JNIEXPORT jstring JNICALL
NAPDEF(GetPxBearerData)(JNIEnv *env, jclass cls, jint nap, jint i)
{
    (void)cls;
    return jstr(env, nth_value(napdef(nap), "BEARER", i));
}

JNIEXPORT jint JNICALL
NAPDEF(GetPxNapAuthInfoCount)(JNIEnv *env, jclass cls, jint nap)
{
    (void)env, (void)cls;
    return count_sub(napdef(nap), "NAPAUTHINFO");
}

JNIEXPORT jobjectArray JNICALL
NAPDEF(GetPxNapAuthInfoData)(JNIEnv *env, jclass cls, jint nap, jint i)
{
    static const char *const specs[] = { "AUTHTYPE", "AUTHNAME", "AUTHSECRET", "SPI" };

    (void)cls;
    return JFIELDS(env, sub(napdef(nap), "NAPAUTHINFO", i), specs);
}

JNIEXPORT jint JNICALL
NAPDEF(GetPxNapAuthEntityCount)(JNIEnv *env, jclass cls, jint nap, jint auth)
{
    (void)env, (void)cls;
    return count_parms(sub(napdef(nap), "NAPAUTHINFO", auth), "AUTH-ENTITY");
}

JNIEXPORT jstring JNICALL
NAPDEF(GetPxAuthInfopAuthEntityData)(JNIEnv *env, jclass cls, jint nap, jint auth, jint i)
{
    (void)cls;
    return jstr(env, nth_value(sub(napdef(nap), "NAPAUTHINFO", auth), "AUTH-ENTITY", i));
}

JNIEXPORT jint JNICALL
NAPDEF(GetPxNapValidityCount)(JNIEnv *env, jclass cls, jint nap)
{
    (void)env, (void)cls;
    return count_sub(napdef(nap), "VALIDITY");
}

JNIEXPORT jobjectArray JNICALL
NAPDEF(GetPxValidityData)(JNIEnv *env, jclass cls, jint nap, jint i)
{
    static const char *const specs[] = { "COUNTRY", "NETWORK", "SID", "SOC", "VALIDUNTIL" };

    (void)cls;
    return JFIELDS(env, sub(napdef(nap), "VALIDITY", i), specs);
}

/* ---------------------------------------------------------------- XCPCtxBootstrap */

JNIEXPORT jint JNICALL
BOOTSTRAP(GetPxBootstrapCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("BOOTSTRAP");
}

JNIEXPORT jobjectArray JNICALL
BOOTSTRAP(GetBootstrapData)(JNIEnv *env, jclass cls, jint boot)
{
    static const char *const specs[] = { "NAME", "COUNTRY", "PROVURL", "CONTEXT-ALLOW" };

    (void)cls;
    return JFIELDS(env, top("BOOTSTRAP", boot), specs);
}

JNIEXPORT jint JNICALL
BOOTSTRAP(GetPxProxyIdCount)(JNIEnv *env, jclass cls, jint boot)
{
    (void)env, (void)cls;
    return count_parms(top("BOOTSTRAP", boot), "PROXY-ID");
}

JNIEXPORT jstring JNICALL
BOOTSTRAP(GetPxProxyIdData)(JNIEnv *env, jclass cls, jint boot, jint i)
{
    (void)cls;
    return jstr(env, nth_value(top("BOOTSTRAP", boot), "PROXY-ID", i));
}

JNIEXPORT jint JNICALL
BOOTSTRAP(GetPxNetworkCount)(JNIEnv *env, jclass cls, jint boot)
{
    (void)env, (void)cls;
    return count_parms(top("BOOTSTRAP", boot), "NETWORK");
}

JNIEXPORT jstring JNICALL
BOOTSTRAP(GetPxNetworkData)(JNIEnv *env, jclass cls, jint boot, jint i)
{
    (void)cls;
    return jstr(env, nth_value(top("BOOTSTRAP", boot), "NETWORK", i));
}

/* ---------------------------------------------------------------- XCPCtxClientIdentity */

/* CLIENT-ID of the first CLIENTIDENTITY; NULL without one. */
JNIEXPORT jstring JNICALL
CLIENTID(GetPxClientIdentityData)(JNIEnv *env, jclass cls)
{
    (void)cls;
    return jstr(env, nth_value(top("CLIENTIDENTITY", 1), "CLIENT-ID", 1));
}

/* ---------------------------------------------------------------- XCPCtxApplication */

/* The n-th APPLICATION; it becomes the one dravimex_GetPxRoamingData answers for. */
static const cp_char *application(int app)
{
    g_app = app;
    return top("APPLICATION", app);
}

static const cp_char *appaddr(int app, int addr)
{
    return sub(application(app), "APPADDR", addr);
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxApplicationCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("APPLICATION");
}

JNIEXPORT jobjectArray JNICALL
APPLICATION(GetApplicationData)(JNIEnv *env, jclass cls, jint app)
{
    static const char *const specs[] = {
        "APPID", "PROVIDER-ID", "FROM", "NAME", "AACCEPT", "APROTOCOL", "INTERNET",
        "XCAP_AUID_DCS", "XCAP_AUID_PMS", "XCAP_AUID_CDMS", "XCAP_IMEI_HEADER",
        "XCAP_TID_HEADER"
    };

    (void)cls;
    return JFIELDS(env, application(app), specs);
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxToProxyCount)(JNIEnv *env, jclass cls, jint app)
{
    (void)env, (void)cls;
    return count_parms(application(app), "TO-PROXY");
}

JNIEXPORT jstring JNICALL
APPLICATION(GetPxToProxyData)(JNIEnv *env, jclass cls, jint app, jint i)
{
    (void)cls;
    return jstr(env, nth_value(application(app), "TO-PROXY", i));
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxNapIdCount)(JNIEnv *env, jclass cls, jint app)
{
    (void)env, (void)cls;
    return count_parms(application(app), "TO-NAPID");
}

JNIEXPORT jstring JNICALL
APPLICATION(GetPxNapIdData)(JNIEnv *env, jclass cls, jint app, jint i)
{
    (void)cls;
    return jstr(env, nth_value(application(app), "TO-NAPID", i));
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxToAddrCount)(JNIEnv *env, jclass cls, jint app)
{
    (void)env, (void)cls;
    return count_parms(application(app), "ADDR");
}

JNIEXPORT jstring JNICALL
APPLICATION(GetPxToAddrData)(JNIEnv *env, jclass cls, jint app, jint i)
{
    (void)cls;
    return jstr(env, nth_value(application(app), "ADDR", i));
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxAppAddrCount)(JNIEnv *env, jclass cls, jint app)
{
    (void)env, (void)cls;
    return count_sub(application(app), "APPADDR");
}

JNIEXPORT jobjectArray JNICALL
APPLICATION(GetPxAppAddrData)(JNIEnv *env, jclass cls, jint app, jint addr)
{
    static const char *const specs[] = { "ADDR", "ADDRTYPE" };

    (void)cls;
    return JFIELDS(env, appaddr(app, addr), specs);
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxAppPortCount)(JNIEnv *env, jclass cls, jint app, jint addr)
{
    (void)env, (void)cls;
    return count_sub(appaddr(app, addr), "PORT");
}

JNIEXPORT jstring JNICALL
APPLICATION(GetPxAppPortData)(JNIEnv *env, jclass cls, jint app, jint addr, jint port)
{
    const cp_char *c = sub(appaddr(app, addr), "PORT", port);

    (void)cls;
    return c != NULL ? jstr(env, field(c, "PORTNBR")) : NULL;
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxServiceCount)(JNIEnv *env, jclass cls, jint app, jint addr, jint port)
{
    (void)env, (void)cls;
    return count_parms(sub(appaddr(app, addr), "PORT", port), "SERVICE");
}

JNIEXPORT jstring JNICALL
APPLICATION(GetPxServiceData)(JNIEnv *env, jclass cls, jint app, jint addr, jint port,
                              jint i)
{
    (void)cls;
    return jstr(env, nth_value(sub(appaddr(app, addr), "PORT", port), "SERVICE", i));
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxAppAuthCount)(JNIEnv *env, jclass cls, jint app)
{
    (void)env, (void)cls;
    return count_sub(application(app), "APPAUTH");
}

JNIEXPORT jobjectArray JNICALL
APPLICATION(GetPxAppAuthData)(JNIEnv *env, jclass cls, jint app, jint i)
{
    static const char *const specs[] = {
        "AAUTHLEVEL", "AAUTHTYPE", "AAUTHNAME", "AAUTHSECRET", "AAUTHDATA"
    };

    (void)cls;
    return JFIELDS(env, sub(application(app), "APPAUTH", i), specs);
}

JNIEXPORT jint JNICALL
APPLICATION(GetPxResourceCount)(JNIEnv *env, jclass cls, jint app)
{
    (void)env, (void)cls;
    return count_sub(application(app), "RESOURCE");
}

JNIEXPORT jobjectArray JNICALL
APPLICATION(GetPxResourceData)(JNIEnv *env, jclass cls, jint app, jint i)
{
    static const char *const specs[] = {
        "URI", "NAME", "AACCEPT", "AAUTHTYPE", "AAUTHNAME", "AAUTHSECRET", "AAUTHDATA",
        "STARTPAGE"
    };

    (void)cls;
    return JFIELDS(env, sub(application(app), "RESOURCE", i), specs);
}

/*
 * SYNC_ALLOWED and SYNC_DEFAULT of the application last asked for (the Java caller passes no
 * index), from its ROAMING characteristic or else from the application itself.
 */
JNIEXPORT jobjectArray JNICALL
APPLICATION(GetPxRoamingData)(JNIEnv *env, jclass cls)
{
    static const char *const specs[] = { "SYNC_ALLOWED", "SYNC_DEFAULT" };
    const cp_char *app = top("APPLICATION", g_app);
    const cp_char *roaming = sub(app, "ROAMING", 1);

    (void)cls;
    return JFIELDS(env, roaming != NULL ? roaming : app, specs);
}

/* ---------------------------------------------------------------- XCPCtxAccess */

static const cp_char *access_at(int acc)
{
    return top("ACCESS", acc);
}

JNIEXPORT jint JNICALL
ACCESS(GetPxCtxAccessCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("ACCESS");
}

JNIEXPORT jint JNICALL
ACCESS(GetPxRuleCount)(JNIEnv *env, jclass cls, jint acc)
{
    (void)env, (void)cls;
    return count_parms(access_at(acc), "RULE");
}

JNIEXPORT jstring JNICALL
ACCESS(GetPxRuleData)(JNIEnv *env, jclass cls, jint acc, jint i)
{
    (void)cls;
    return jstr(env, nth_value(access_at(acc), "RULE", i));
}

JNIEXPORT jint JNICALL
ACCESS(GetPxAppIdCount)(JNIEnv *env, jclass cls, jint acc)
{
    (void)env, (void)cls;
    return count_parms(access_at(acc), "APPID");
}

JNIEXPORT jstring JNICALL
ACCESS(GetPxAppIdData)(JNIEnv *env, jclass cls, jint acc, jint i)
{
    (void)cls;
    return jstr(env, nth_value(access_at(acc), "APPID", i));
}

JNIEXPORT jint JNICALL
ACCESS(GetPxPortNbrCount)(JNIEnv *env, jclass cls, jint acc)
{
    (void)env, (void)cls;
    return count_parms(access_at(acc), "PORTNBR");
}

JNIEXPORT jstring JNICALL
ACCESS(GetPxPortNbrData)(JNIEnv *env, jclass cls, jint acc, jint i)
{
    (void)cls;
    return jstr(env, nth_value(access_at(acc), "PORTNBR", i));
}

JNIEXPORT jint JNICALL
ACCESS(GetPxAccessDomainCount)(JNIEnv *env, jclass cls, jint acc)
{
    (void)env, (void)cls;
    return count_parms(access_at(acc), "DOMAIN");
}

JNIEXPORT jstring JNICALL
ACCESS(GetPxAccessDomainData)(JNIEnv *env, jclass cls, jint acc, jint i)
{
    (void)cls;
    return jstr(env, nth_value(access_at(acc), "DOMAIN", i));
}

JNIEXPORT jint JNICALL
ACCESS(GetPxAccessToNapIdCount)(JNIEnv *env, jclass cls, jint acc)
{
    (void)env, (void)cls;
    return count_parms(access_at(acc), "TO-NAPID");
}

JNIEXPORT jstring JNICALL
ACCESS(GetPxAccessToNapIdData)(JNIEnv *env, jclass cls, jint acc, jint i)
{
    (void)cls;
    return jstr(env, nth_value(access_at(acc), "TO-NAPID", i));
}

JNIEXPORT jint JNICALL
ACCESS(GetPxAccessToProxyCount)(JNIEnv *env, jclass cls, jint acc)
{
    (void)env, (void)cls;
    return count_parms(access_at(acc), "TO-PROXY");
}

JNIEXPORT jstring JNICALL
ACCESS(GetPxAccessToProxyData)(JNIEnv *env, jclass cls, jint acc, jint i)
{
    (void)cls;
    return jstr(env, nth_value(access_at(acc), "TO-PROXY", i));
}

/* ---------------------------------------------------------------- background settings */

/*
 * Vendor config entries: one per parm other than NAME of each VENDORCONFIG, as
 * { NAME, parm name, parm value }; a VENDORCONFIG with NAME only is one entry with "" for both.
 */
static int vendor_entry(int n, const cp_char **vc, const cp_parm **parm)
{
    const cp_char *c;
    int i, count = 0;

    for (i = 1; (c = top("VENDORCONFIG", i)) != NULL; i++) {
        const cp_parm *p;
        int own = 0;

        for (p = c->parms; p != NULL; p = p->next) {
            if (cp_name_eq(p->name, "NAME"))
                continue;
            own++;
            if (++count == n) {
                *vc = c;
                *parm = p;
                return count;
            }
        }
        if (own == 0 && ++count == n) {
            *vc = c;
            *parm = NULL;
            return count;
        }
    }
    return count;
}

JNIEXPORT jint JNICALL
VENDORCONFIG(GetPxVenderConfigCount)(JNIEnv *env, jclass cls)
{
    const cp_char *vc;
    const cp_parm *parm;

    (void)env, (void)cls;
    return vendor_entry(0, &vc, &parm);
}

JNIEXPORT jobjectArray JNICALL
VENDORCONFIG(GetPxVenderConfigData)(JNIEnv *env, jclass cls, jint n)
{
    const cp_char *vc = NULL;
    const cp_parm *parm = NULL;
    const char *v[3];

    (void)cls;
    if (n < 1 || vendor_entry(n, &vc, &parm) != n || vc == NULL)
        return NULL;
    v[0] = field(vc, "NAME");
    v[1] = parm != NULL ? parm->name : "";
    v[2] = parm != NULL ? parm_value(parm) : "";
    return jstrings(env, v, 3);
}

JNIEXPORT jint JNICALL
WIFI(GetPxWifiCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("WIFI");
}

/* The twelve values XCPAgentAdapter.xcpInstallWifiSetting puts in SET_WIFI, in its order. */
JNIEXPORT jobjectArray JNICALL
WIFI(GetPxWifiData)(JNIEnv *env, jclass cls, jint n)
{
    static const char *const specs[] = {
        "NETWORKSSID|SSID", "KEYMGMT", "EAPMETHOD", "PHASE2", "IDENTITY", "ANONIDENTITY",
        "PASSWORD", "CACERT", "USERCERT", "PHASE1", "AUTHALGO", "PRIORITY"
    };

    (void)cls;
    return JFIELDS(env, top("WIFI", n), specs);
}

JNIEXPORT jint JNICALL
VOWIFI(GetPxVoWifiCount)(JNIEnv *env, jclass cls)
{
    (void)env, (void)cls;
    return count_top("VOWIFI");
}

/* { ePDG FQDN } */
JNIEXPORT jobjectArray JNICALL
VOWIFI(GetPxVoWifiData)(JNIEnv *env, jclass cls, jint n)
{
    static const char *const specs[] = { "EPDGFQDN|EPDG" };

    (void)cls;
    return JFIELDS(env, top("VOWIFI", n), specs);
}
