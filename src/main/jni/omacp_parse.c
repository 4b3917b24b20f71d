/*
 * Push and WBXML parsing for libomacp.
 *
 * The push is laid out as XCPBroadcastReceiver builds it: one byte transaction id, one byte
 * PDU type (0x06 push, 0x07 confirmed push), one byte header length, the WSP header of that
 * length, then the body. The header starts with the content type; its SEC and MAC parameters
 * are kept. A CP body is a WBXML document of the OMA provisioning content type
 * (wap-provisioningdoc, characteristic, parm; two attribute code pages).
 */
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#include "omacp.h"

/* ---------------------------------------------------------------- memory */

struct cp_block {
    struct cp_block *next;
    size_t used;
    size_t size;
    unsigned char data[];
};

#define CP_BLOCK_SIZE 4096

/* Zeroed memory that lives until cp_free. */
static void *cp_alloc(cp_msg *m, size_t n)
{
    struct cp_block *b = m->mem;
    void *p;

    n = (n + 7) & ~(size_t)7;
    if (b == NULL || b->size - b->used < n) {
        size_t size = n > CP_BLOCK_SIZE ? n : CP_BLOCK_SIZE;

        b = malloc(sizeof(*b) + size);
        if (b == NULL)
            return NULL;
        b->size = size;
        b->used = 0;
        b->next = m->mem;
        m->mem = b;
    }
    p = b->data + b->used;
    b->used += n;
    memset(p, 0, n);
    return p;
}

static char *cp_strndup(cp_msg *m, const char *s, size_t n)
{
    char *d = cp_alloc(m, n + 1);

    if (d != NULL)
        memcpy(d, s, n);
    return d;
}

void cp_free(cp_msg *msg)
{
    struct cp_block *b, *next;

    if (msg == NULL)
        return;
    for (b = msg->mem; b != NULL; b = next) {
        next = b->next;
        free(b);
    }
    free(msg);
}

int cp_name_eq(const char *a, const char *b)
{
    for (;;) {
        int ca, cb;

        while (*a == '-' || *a == '_')
            a++;
        while (*b == '-' || *b == '_')
            b++;
        ca = (unsigned char)*a++;
        cb = (unsigned char)*b++;
        if (ca >= 'a' && ca <= 'z')
            ca -= 'a' - 'A';
        if (cb >= 'a' && cb <= 'z')
            cb -= 'a' - 'A';
        if (ca != cb)
            return 0;
        if (ca == 0)
            return 1;
    }
}

/* ---------------------------------------------------------------- WSP header */

/* Reads a uintvar. Returns 0, or -1 when it runs past end or overflows. */
static int wsp_uintvar(const unsigned char **pp, const unsigned char *end, uint32_t *out)
{
    const unsigned char *p = *pp;
    uint32_t v = 0;
    int i;

    for (i = 0; i < 5 && p < end; i++) {
        unsigned char b = *p++;

        v = (v << 7) | (b & 0x7F);
        if (!(b & 0x80)) {
            *pp = p;
            *out = v;
            return 0;
        }
    }
    return -1;
}

/*
 * Reads a text string (Text-string, Token-text or Quoted-string) ending in NUL. A leading
 * quote (0x7F or '"') is dropped. Returns 0 with the text in [*s, *s + *n).
 */
static int wsp_text(const unsigned char **pp, const unsigned char *end,
                    const unsigned char **s, size_t *n)
{
    const unsigned char *p = *pp;
    const unsigned char *nul = memchr(p, 0, (size_t)(end - p));

    if (nul == NULL)
        return -1;
    if (p < nul && (*p == 0x7F || *p == '"'))
        p++;
    *s = p;
    *n = (size_t)(nul - p);
    *pp = nul + 1;
    return 0;
}

/* Reads an Integer-value: a short integer or a long integer of up to four bytes. */
static int wsp_integer(const unsigned char **pp, const unsigned char *end, uint32_t *out)
{
    const unsigned char *p = *pp;
    uint32_t v = 0;
    unsigned n, i;

    if (p >= end)
        return -1;
    if (*p & 0x80) {
        *out = *p & 0x7F;
        *pp = p + 1;
        return 0;
    }
    n = *p++;
    if (n == 0 || n > 4 || (size_t)(end - p) < n)
        return -1;
    for (i = 0; i < n; i++)
        v = (v << 8) | *p++;
    *out = v;
    *pp = p;
    return 0;
}

/* Skips any value by the generic WSP rule: short integer, length-prefixed data, or text. */
static int wsp_skip(const unsigned char **pp, const unsigned char *end)
{
    const unsigned char *p = *pp;
    uint32_t n;

    if (p >= end)
        return -1;
    if (*p >= 0x80) {
        n = 0;
        p++;
    } else if (*p < 0x1F) {
        n = *p++;
    } else if (*p == 0x1F) {
        p++;
        if (wsp_uintvar(&p, end, &n) < 0)
            return -1;
    } else {
        const unsigned char *s;
        size_t len;

        return wsp_text(pp, end, &s, &len);
    }
    if ((size_t)(end - p) < n)
        return -1;
    *pp = p + n;
    return 0;
}

static int text_is(const unsigned char *s, size_t n, const char *word)
{
    size_t i;

    if (strlen(word) != n)
        return 0;
    for (i = 0; i < n; i++) {
        int c = s[i];

        if (c >= 'a' && c <= 'z')
            c -= 'a' - 'A';
        if (c != (unsigned char)word[i])
            return 0;
    }
    return 1;
}

static int media_from_text(const unsigned char *s, size_t n)
{
    if (text_is(s, n, "APPLICATION/VND.WAP.CONNECTIVITY-WBXML"))
        return CP_CT_PROV;
    if (text_is(s, n, "APPLICATION/VND.SYNCML.DM+WBXML"))
        return CP_CT_DM;
    return 0;
}

static int set_sec(cp_msg *m, uint32_t v)
{
    if (v > 0x7F)
        return -1;
    m->sec = 0x80 | (int)v;
    return 0;
}

static int set_mac(cp_msg *m, const unsigned char *s, size_t n)
{
    m->mac = cp_strndup(m, (const char *)s, n);
    m->mac_len = (int)n;
    return m->mac != NULL ? 0 : -1;
}

/* Reads the parameters of the content type in [p, end), keeping SEC and MAC. */
static int wsp_params(cp_msg *m, const unsigned char *p, const unsigned char *end)
{
    while (p < end) {
        const unsigned char *s;
        size_t n;

        if (*p >= 0x80 || *p < 0x1F) {
            /* Typed parameter: well-known token, then its typed value. */
            uint32_t token, v;

            if (wsp_integer(&p, end, &token) < 0)
                return -1;
            if (token == 0x11) {                        /* SEC */
                if (wsp_integer(&p, end, &v) < 0 || set_sec(m, v) < 0)
                    return -1;
            } else if (token == 0x12) {                 /* MAC */
                if (p < end && *p == 0) {
                    p++;
                    n = 0;
                    s = p;
                } else if (wsp_text(&p, end, &s, &n) < 0) {
                    return -1;
                }
                if (set_mac(m, s, n) < 0)
                    return -1;
            } else if (wsp_skip(&p, end) < 0) {
                return -1;
            }
        } else {
            /* Untyped parameter: token text, then an integer or a text value. */
            const unsigned char *name;
            size_t name_len;

            if (wsp_text(&p, end, &name, &name_len) < 0 || p >= end)
                return -1;
            if (text_is(name, name_len, "SEC")) {
                uint32_t v;

                if (*p >= 0x80 || *p < 0x1F) {
                    if (wsp_integer(&p, end, &v) < 0)
                        return -1;
                } else {
                    if (wsp_text(&p, end, &s, &n) < 0)
                        return -1;
                    if (text_is(s, n, "NETWPIN"))
                        v = 0;
                    else if (text_is(s, n, "USERPIN"))
                        v = 1;
                    else if (text_is(s, n, "USERNETWPIN"))
                        v = 2;
                    else if (text_is(s, n, "USERPINMAC"))
                        v = 3;
                    else
                        return -1;
                }
                if (set_sec(m, v) < 0)
                    return -1;
            } else if (text_is(name, name_len, "MAC")) {
                if (wsp_text(&p, end, &s, &n) < 0 || set_mac(m, s, n) < 0)
                    return -1;
            } else if (wsp_skip(&p, end) < 0) {
                return -1;
            }
        }
    }
    return 0;
}

/* Reads the content type at the start of the WSP header [h, end). */
static int wsp_content_type(cp_msg *m, const unsigned char *h, const unsigned char *end)
{
    const unsigned char *s;
    size_t n;
    uint32_t len;

    if (*h >= 0x80) {                           /* Constrained media, well-known */
        m->content_type = *h;
        return m->content_type == CP_CT_PROV || m->content_type == CP_CT_DM ? 0 : -1;
    }
    if (*h >= 0x20) {                           /* Constrained media, text */
        if (wsp_text(&h, end, &s, &n) < 0)
            return -1;
        m->content_type = media_from_text(s, n);
        return m->content_type != 0 ? 0 : -1;
    }
    /* General form: Value-length, Media-type, parameters. */
    if (*h < 0x1F) {
        len = *h++;
    } else {
        h++;
        if (wsp_uintvar(&h, end, &len) < 0)
            return -1;
    }
    if (len == 0 || (size_t)(end - h) < len)
        return -1;
    end = h + len;
    if (*h >= 0x80) {
        m->content_type = *h++;
    } else if (*h >= 0x20) {
        if (wsp_text(&h, end, &s, &n) < 0)
            return -1;
        m->content_type = media_from_text(s, n);
    } else {
        return -1;                              /* Long-integer media: none we handle */
    }
    if (m->content_type != CP_CT_PROV && m->content_type != CP_CT_DM)
        return -1;
    return wsp_params(m, h, end);
}

/* ---------------------------------------------------------------- WBXML */

/* Global tokens (WBXML 1.3). */
enum {
    WB_SWITCH_PAGE = 0x00, WB_END = 0x01, WB_ENTITY = 0x02, WB_STR_I = 0x03,
    WB_LITERAL = 0x04, WB_EXT_I_0 = 0x40, WB_EXT_I_2 = 0x42, WB_PI = 0x43,
    WB_EXT_T_0 = 0x80, WB_EXT_T_2 = 0x82, WB_STR_T = 0x83, WB_EXT_0 = 0xC0,
    WB_EXT_2 = 0xC2, WB_OPAQUE = 0xC3
};

/* Attributes of the provisioning elements. */
enum { AT_NONE, AT_TYPE, AT_NAME, AT_VALUE, AT_VERSION, AT_OTHER };

/* Elements, and where an element sits. */
enum { EL_OTHER, EL_DOC, EL_CHAR, EL_PARM };
enum { IN_TOP, IN_DOC, IN_CHAR, IN_SKIP };

#define WB_MAX_DEPTH 24

typedef struct {
    unsigned char attr;
    const char *prefix;
} wb_start;

/* Attribute start tokens, code page 0, from 0x05. */
static const wb_start start_page0[] = {
    {AT_NAME, ""}, {AT_VALUE, ""}, {AT_NAME, "NAME"}, {AT_NAME, "NAP-ADDRESS"},
    {AT_NAME, "NAP-ADDRTYPE"}, {AT_NAME, "CALLTYPE"}, {AT_NAME, "VALIDUNTIL"},
    {AT_NAME, "AUTHTYPE"}, {AT_NAME, "AUTHNAME"}, {AT_NAME, "AUTHSECRET"},
    {AT_NAME, "LINGER"}, {AT_NAME, "BEARER"}, {AT_NAME, "NAPID"}, {AT_NAME, "COUNTRY"},
    {AT_NAME, "NETWORK"}, {AT_NAME, "INTERNET"}, {AT_NAME, "PROXY-ID"},
    {AT_NAME, "PROXY-PROVIDER-ID"}, {AT_NAME, "DOMAIN"}, {AT_NAME, "PROVURL"},
    {AT_NAME, "PXAUTH-TYPE"}, {AT_NAME, "PXAUTH-ID"}, {AT_NAME, "PXAUTH-PW"},
    {AT_NAME, "STARTPAGE"}, {AT_NAME, "BASAUTH-ID"}, {AT_NAME, "BASAUTH-PW"},
    {AT_NAME, "PUSHENABLED"}, {AT_NAME, "PXADDR"}, {AT_NAME, "PXADDRTYPE"},
    {AT_NAME, "TO-NAPID"}, {AT_NAME, "PORTNBR"}, {AT_NAME, "SERVICE"},
    {AT_NAME, "LINKSPEED"}, {AT_NAME, "DNLINKSPEED"}, {AT_NAME, "LOCAL-ADDR"},
    {AT_NAME, "LOCAL-ADDRTYPE"}, {AT_NAME, "CONTEXT-ALLOW"}, {AT_NAME, "TRUST"},
    {AT_NAME, "MASTER"}, {AT_NAME, "SID"}, {AT_NAME, "SOC"}, {AT_NAME, "WSP-VERSION"},
    {AT_NAME, "PHYSICAL-PROXY-ID"}, {AT_NAME, "CLIENT-ID"}, {AT_NAME, "DELIVERY-ERR-SDU"},
    {AT_NAME, "DELIVERY-ORDER"}, {AT_NAME, "TRAFFIC-CLASS"}, {AT_NAME, "MAX-SDU-SIZE"},
    {AT_NAME, "MAX-BITRATE-UPLINK"}, {AT_NAME, "MAX-BITRATE-DNLINK"},
    {AT_NAME, "RESIDUAL-BER"}, {AT_NAME, "SDU-ERROR-RATIO"}, {AT_NAME, "TRAFFIC-HANDL-PRIO"},
    {AT_NAME, "TRANSFER-DELAY"}, {AT_NAME, "GUARANTEED-BITRATE-UPLINK"},
    {AT_NAME, "GUARANTEED-BITRATE-DNLINK"}, {AT_NAME, "PXADDR-FQDN"}, {AT_NAME, "PROXY-PW"},
    {AT_NAME, "PPGAUTH-TYPE"},
    /* 0x40..0x44 are global tokens */
    {AT_NONE, NULL}, {AT_NONE, NULL}, {AT_NONE, NULL}, {AT_NONE, NULL}, {AT_NONE, NULL},
    {AT_VERSION, ""}, {AT_VERSION, "1.0"}, {AT_NAME, "PULLENABLED"}, {AT_NAME, "DNS-ADDR"},
    {AT_NAME, "MAX-NUM-RETRY"}, {AT_NAME, "FIRST-RETRY-TIMEOUT"},
    {AT_NAME, "REREG-THRESHOLD"}, {AT_NAME, "T-BIT"}, {AT_NONE, NULL},
    {AT_NAME, "AUTH-ENTITY"}, {AT_NAME, "SPI"},
    {AT_TYPE, ""}, {AT_TYPE, "PXLOGICAL"}, {AT_TYPE, "PXPHYSICAL"}, {AT_TYPE, "PORT"},
    {AT_TYPE, "VALIDITY"}, {AT_TYPE, "NAPDEF"}, {AT_TYPE, "BOOTSTRAP"},
    {AT_TYPE, "VENDORCONFIG"}, {AT_TYPE, "CLIENTIDENTITY"}, {AT_TYPE, "PXAUTHINFO"},
    {AT_TYPE, "NAPAUTHINFO"}, {AT_TYPE, "ACCESS"}
};

/* Attribute start tokens, code page 1 (application characteristics). */
static wb_start start_page1(int token)
{
    static const struct { unsigned char token; wb_start start; } tab[] = {
        {0x05, {AT_NAME, ""}}, {0x06, {AT_VALUE, ""}}, {0x07, {AT_NAME, "NAME"}},
        {0x14, {AT_NAME, "INTERNET"}}, {0x1C, {AT_NAME, "STARTPAGE"}},
        {0x22, {AT_NAME, "TO-NAPID"}}, {0x23, {AT_NAME, "PORTNBR"}},
        {0x24, {AT_NAME, "SERVICE"}}, {0x2E, {AT_NAME, "AACCEPT"}},
        {0x2F, {AT_NAME, "AAUTHDATA"}}, {0x30, {AT_NAME, "AAUTHLEVEL"}},
        {0x31, {AT_NAME, "AAUTHNAME"}}, {0x32, {AT_NAME, "AAUTHSECRET"}},
        {0x33, {AT_NAME, "AAUTHTYPE"}}, {0x34, {AT_NAME, "ADDR"}},
        {0x35, {AT_NAME, "ADDRTYPE"}}, {0x36, {AT_NAME, "APPID"}},
        {0x37, {AT_NAME, "APROTOCOL"}}, {0x38, {AT_NAME, "PROVIDER-ID"}},
        {0x39, {AT_NAME, "TO-PROXY"}}, {0x3A, {AT_NAME, "URI"}}, {0x3B, {AT_NAME, "RULE"}},
        {0x50, {AT_TYPE, ""}}, {0x53, {AT_TYPE, "PORT"}}, {0x55, {AT_TYPE, "APPLICATION"}},
        {0x56, {AT_TYPE, "APPADDR"}}, {0x57, {AT_TYPE, "APPAUTH"}},
        {0x58, {AT_TYPE, "CLIENTIDENTITY"}}, {0x59, {AT_TYPE, "RESOURCE"}}
    };
    static const wb_start none = {AT_NONE, NULL};
    size_t i;

    for (i = 0; i < sizeof(tab) / sizeof(tab[0]); i++)
        if (tab[i].token == token)
            return tab[i].start;
    return none;
}

static wb_start start_token(int page, int token)
{
    static const wb_start none = {AT_NONE, NULL};

    if (page == 0 && token >= 0x05
            && token - 0x05 < (int)(sizeof(start_page0) / sizeof(start_page0[0])))
        return start_page0[token - 0x05];
    if (page == 1)
        return start_page1(token);
    return none;
}

/* Attribute value tokens, code page 0, from 0x85. */
static const char *const value_page0[] = {
    "IPV4", "IPV6", "E164", "ALPHA", "APN", "SCODE", "TETRA-ITSI", "MAN",       /* 0x85 */
    NULL, NULL, NULL,
    "ANALOG-MODEM", "V.120", "V.110", "X.31", "BIT-TRANSPARENT",                /* 0x90 */
    "DIRECT-ASYNCHRONOUS-DATA-SERVICE", NULL, NULL, NULL, NULL,
    "PAP", "CHAP", "HTTP-BASIC", "HTTP-DIGEST", "WTLS-SS", "MD5",               /* 0x9A */
    NULL, NULL,
    "GSM-USSD", "GSM-SMS", "ANSI-136-GUTS", "IS-95-CDMA-SMS", "IS-95-CDMA-CSD", /* 0xA2 */
    "IS-95-CDMA-PACKET", "ANSI-136-CSD", "ANSI-136-GPRS", "GSM-CSD", "GSM-GPRS",
    "AMPS-CDPD", "PDC-CSD", "PDC-PACKET", "IDEN-SMS", "IDEN-CSD", "IDEN-PACKET",
    "FLEX/REFLEX", "PHS-SMS", "PHS-CSD", "TETRA-SDS", "TETRA-PACKET", "ANSI-136-GHOST",
    "MOBITEX-MPAK", "CDMA2000-1X-SIMPLE-IP", "CDMA2000-1X-MOBILE-IP",          /* ..0xBA */
    NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL,
    "AUTOBAUDING", NULL, NULL, NULL, NULL,                                      /* 0xC5 */
    "CL-WSP", "CO-WSP", "CL-SEC-WSP", "CO-SEC-WSP", "CL-SEC-WTA", "CO-SEC-WTA", /* 0xCA */
    "OTA-HTTP-TO", "OTA-HTTP-TLS-TO", "OTA-HTTP-PO", "OTA-HTTP-TLS-PO",         /* ..0xD3 */
    NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL,
    "AAA", "HA"                                                                 /* 0xE0 */
};

static const char *value_token(int page, int token)
{
    if (page == 0) {
        if (token >= 0x85
                && token - 0x85 < (int)(sizeof(value_page0) / sizeof(value_page0[0])))
            return value_page0[token - 0x85];
        return NULL;
    }
    if (page == 1) {
        switch (token) {
        case 0x86: return "IPV6";
        case 0x87: return "E164";
        case 0x88: return "ALPHA";
        case 0x8D: return "APPSRV";
        case 0x8E: return "OBEX";
        case 0x90: return ",";
        case 0x91: return "HTTP-";
        case 0x92: return "BASIC";
        case 0x93: return "DIGEST";
        }
    }
    return NULL;
}

/*
 * Parms whose value the Java side takes as the token char itself when the value is one code
 * page 0 value token: bearer (0xA2..), address types (0x85..), auth types (0x9A..) and call
 * type. Every other token value comes back as its text.
 */
static int keeps_token_char(const char *name)
{
    static const char *const names[] = {
        "BEARER", "NAP-ADDRTYPE", "LOCAL-ADDRTYPE", "PXADDRTYPE", "CALLTYPE",
        "AUTHTYPE", "PXAUTH-TYPE", "PPGAUTH-TYPE"
    };
    size_t i;

    for (i = 0; i < sizeof(names) / sizeof(names[0]); i++)
        if (cp_name_eq(name, names[i]))
            return 1;
    return 0;
}

typedef struct {
    char *data;
    size_t len;
    size_t cap;
} wb_text;

typedef struct {
    cp_msg *m;
    const unsigned char *p;
    const unsigned char *end;
    const unsigned char *strtbl;
    size_t strtbl_len;
    int latin1;                 /* strings are ISO-8859-1, otherwise UTF-8 */
    int tag_page;
    int attr_page;
    wb_text text;               /* the attribute value being built */
} wb_parser;

/* The attributes of one element. Strings live in the message; NULL when absent. */
typedef struct {
    const char *type;
    const char *name;
    const char *value;
    int value_token;            /* page 0 token when the value is that token alone, else 0 */
} wb_attrs;

static int text_put(wb_text *t, const char *s, size_t n)
{
    if (t->cap - t->len < n + 1) {
        size_t cap = t->cap ? t->cap : 64;
        char *d;

        while (cap - t->len < n + 1)
            cap *= 2;
        d = realloc(t->data, cap);
        if (d == NULL)
            return -1;
        t->data = d;
        t->cap = cap;
    }
    memcpy(t->data + t->len, s, n);
    t->len += n;
    t->data[t->len] = 0;
    return 0;
}

/* Appends a code point as UTF-8. NUL, surrogates and out-of-range values become U+FFFD. */
static int text_put_char(wb_text *t, uint32_t c)
{
    char u[4];

    if (c == 0 || (c >= 0xD800 && c <= 0xDFFF) || c > 0x10FFFF)
        c = 0xFFFD;
    if (c < 0x80) {
        u[0] = (char)c;
        return text_put(t, u, 1);
    }
    if (c < 0x800) {
        u[0] = (char)(0xC0 | (c >> 6));
        u[1] = (char)(0x80 | (c & 0x3F));
        return text_put(t, u, 2);
    }
    if (c < 0x10000) {
        u[0] = (char)(0xE0 | (c >> 12));
        u[1] = (char)(0x80 | ((c >> 6) & 0x3F));
        u[2] = (char)(0x80 | (c & 0x3F));
        return text_put(t, u, 3);
    }
    u[0] = (char)(0xF0 | (c >> 18));
    u[1] = (char)(0x80 | ((c >> 12) & 0x3F));
    u[2] = (char)(0x80 | ((c >> 6) & 0x3F));
    u[3] = (char)(0x80 | (c & 0x3F));
    return text_put(t, u, 4);
}

/*
 * Appends document text, decoding it to valid UTF-8. With a UTF-8 document, a byte that does
 * not start a well-formed sequence is taken as ISO-8859-1.
 */
static int text_put_doc(wb_parser *w, const unsigned char *s, size_t n)
{
    size_t i = 0;

    while (i < n) {
        uint32_t c = s[i];
        size_t len = 1, k;

        if (c >= 0x80 && !w->latin1) {
            uint32_t min = 0;

            if ((c & 0xE0) == 0xC0) {
                len = 2;
                c &= 0x1F;
                min = 0x80;
            } else if ((c & 0xF0) == 0xE0) {
                len = 3;
                c &= 0x0F;
                min = 0x800;
            } else if ((c & 0xF8) == 0xF0) {
                len = 4;
                c &= 0x07;
                min = 0x10000;
            }
            for (k = 1; k < len; k++) {
                if (i + k >= n || (s[i + k] & 0xC0) != 0x80)
                    break;
                c = (c << 6) | (s[i + k] & 0x3F);
            }
            if (len == 1 || k < len || c < min || c > 0x10FFFF || (c >= 0xD800 && c <= 0xDFFF)) {
                c = s[i];
                len = 1;
            }
        }
        if (text_put_char(&w->text, c) < 0)
            return -1;
        i += len;
    }
    return 0;
}

static int wb_byte(wb_parser *w)
{
    return w->p < w->end ? *w->p++ : -1;
}

static int wb_mb(wb_parser *w, uint32_t *out)
{
    return wsp_uintvar(&w->p, w->end, out);
}

/* Reads an inline string; its text is [*s, *s + *n). */
static int wb_inline(wb_parser *w, const unsigned char **s, size_t *n)
{
    const unsigned char *nul = memchr(w->p, 0, (size_t)(w->end - w->p));

    if (nul == NULL)
        return -1;
    *s = w->p;
    *n = (size_t)(nul - w->p);
    w->p = nul + 1;
    return 0;
}

/* Reads a string table reference; the string is [*s, *s + *n). */
static int wb_table(wb_parser *w, const unsigned char **s, size_t *n)
{
    uint32_t idx;
    const unsigned char *nul;

    if (wb_mb(w, &idx) < 0 || idx >= w->strtbl_len)
        return -1;
    nul = memchr(w->strtbl + idx, 0, w->strtbl_len - idx);
    if (nul == NULL)
        return -1;
    *s = w->strtbl + idx;
    *n = (size_t)(nul - *s);
    return 0;
}

/* Skips a processing instruction: an attribute start and values up to END. */
static int wb_skip_pi(wb_parser *w)
{
    for (;;) {
        const unsigned char *s;
        size_t n;
        uint32_t v;
        int b = wb_byte(w);

        switch (b) {
        case -1:
            return -1;
        case WB_END:
            return 0;
        case WB_SWITCH_PAGE:
            if (wb_byte(w) < 0)
                return -1;
            break;
        case WB_STR_I: case WB_EXT_I_0: case WB_EXT_I_0 + 1: case WB_EXT_I_2:
            if (wb_inline(w, &s, &n) < 0)
                return -1;
            break;
        case WB_STR_T: case WB_LITERAL:
            if (wb_table(w, &s, &n) < 0)
                return -1;
            break;
        case WB_ENTITY: case WB_EXT_T_0: case WB_EXT_T_0 + 1: case WB_EXT_T_2:
            if (wb_mb(w, &v) < 0)
                return -1;
            break;
        case WB_OPAQUE:
            if (wb_mb(w, &v) < 0 || (size_t)(w->end - w->p) < v)
                return -1;
            w->p += v;
            break;
        default:
            break;
        }
    }
}

static const char *text_keep(wb_parser *w)
{
    return cp_strndup(w->m, w->text.data ? w->text.data : "", w->text.len);
}

/* Stores the attribute just built. */
static int attr_done(wb_parser *w, wb_attrs *a, int attr, int pieces, int token)
{
    const char *s;

    if (attr == AT_NONE || attr == AT_OTHER || attr == AT_VERSION)
        return 0;
    s = text_keep(w);
    if (s == NULL)
        return -1;
    if (attr == AT_TYPE) {
        a->type = s;
    } else if (attr == AT_NAME) {
        a->name = s;
    } else {
        a->value = s;
        a->value_token = pieces == 1 ? token : 0;
    }
    return 0;
}

static int attr_from_name(const unsigned char *s, size_t n)
{
    if (text_is(s, n, "TYPE"))
        return AT_TYPE;
    if (text_is(s, n, "NAME"))
        return AT_NAME;
    if (text_is(s, n, "VALUE"))
        return AT_VALUE;
    return AT_OTHER;
}

/* Reads an attribute list up to its END. */
static int wb_attrs_read(wb_parser *w, wb_attrs *a)
{
    int attr = AT_NONE;         /* the attribute being built */
    int pieces = 0;             /* value parts after its start token */
    int token = 0;              /* its first part, when that is a page 0 value token with no
                                   text before it */

    for (;;) {
        const unsigned char *s;
        size_t n;
        uint32_t v;
        int b = wb_byte(w);

        if (b < 0)
            return -1;
        if (b == WB_END)
            return attr_done(w, a, attr, pieces, token);
        if (b == WB_SWITCH_PAGE) {
            if ((b = wb_byte(w)) < 0)
                return -1;
            w->attr_page = b;
            continue;
        }
        if (b == WB_LITERAL || (b >= 0x05 && b < 0x80 && (b < WB_EXT_I_0 || b > 0x44))) {
            /* A new attribute starts. */
            if (attr_done(w, a, attr, pieces, token) < 0)
                return -1;
            w->text.len = 0;
            pieces = 0;
            token = 0;
            if (b == WB_LITERAL) {
                if (wb_table(w, &s, &n) < 0)
                    return -1;
                attr = attr_from_name(s, n);
            } else {
                wb_start st = start_token(w->attr_page, b);

                attr = st.attr == AT_NONE ? AT_OTHER : st.attr;
                if (st.prefix != NULL && text_put(&w->text, st.prefix, strlen(st.prefix)) < 0)
                    return -1;
            }
            continue;
        }
        /* Everything else is part of a value. */
        if (attr == AT_NONE)
            return -1;
        pieces++;
        switch (b) {
        case WB_STR_I:
        case WB_EXT_I_0: case WB_EXT_I_0 + 1: case WB_EXT_I_2:
            if (wb_inline(w, &s, &n) < 0 || text_put_doc(w, s, n) < 0)
                return -1;
            break;
        case WB_STR_T:
            if (wb_table(w, &s, &n) < 0 || text_put_doc(w, s, n) < 0)
                return -1;
            break;
        case WB_ENTITY:
            if (wb_mb(w, &v) < 0 || text_put_char(&w->text, v) < 0)
                return -1;
            break;
        case WB_EXT_T_0: case WB_EXT_T_0 + 1: case WB_EXT_T_2:
            if (wb_mb(w, &v) < 0)
                return -1;
            break;
        case WB_EXT_0: case WB_EXT_0 + 1: case WB_EXT_2:
            break;
        case WB_OPAQUE:
            if (wb_mb(w, &v) < 0 || (size_t)(w->end - w->p) < v)
                return -1;
            if (text_put_doc(w, w->p, v) < 0)
                return -1;
            w->p += v;
            break;
        default: {
            const char *t;

            if (b < 0x80)
                return -1;                  /* PI or LITERAL_x inside an attribute list */
            t = value_token(w->attr_page, b);       /* unknown tokens add nothing */
            if (pieces == 1 && w->text.len == 0 && t != NULL && w->attr_page == 0)
                token = b;
            if (t != NULL && text_put(&w->text, t, strlen(t)) < 0)
                return -1;
            break;
        }
        }
    }
}

static int element_kind(int page, int token)
{
    if (page == 0 && token == 0x05)
        return EL_DOC;
    if ((page == 0 || page == 1) && token == 0x06)
        return EL_CHAR;
    if ((page == 0 || page == 1) && token == 0x07)
        return EL_PARM;
    return EL_OTHER;
}

static int element_kind_text(const unsigned char *s, size_t n)
{
    if (text_is(s, n, "WAP-PROVISIONINGDOC"))
        return EL_DOC;
    if (text_is(s, n, "CHARACTERISTIC"))
        return EL_CHAR;
    if (text_is(s, n, "PARM"))
        return EL_PARM;
    return EL_OTHER;
}

static void reverse_parms(cp_parm **list)
{
    cp_parm *done = NULL, *p = *list, *next;

    for (; p != NULL; p = next) {
        next = p->next;
        p->next = done;
        done = p;
    }
    *list = done;
}

static void reverse_chars(cp_char **list)
{
    cp_char *done = NULL, *c = *list, *next;

    for (; c != NULL; c = next) {
        next = c->next;
        c->next = done;
        done = c;
    }
    *list = done;
}

static int wb_element(wb_parser *w, int where, cp_char *parent, int depth);

/* Reads element content up to its END. Lists are built in reverse and put in order here. */
static int wb_content(wb_parser *w, int where, cp_char *node, int depth)
{
    for (;;) {
        const unsigned char *s;
        size_t n;
        uint32_t v;
        int b;

        if (w->p >= w->end)
            return -1;
        b = *w->p;
        switch (b) {
        case WB_END:
            w->p++;
            if (node != NULL) {
                reverse_parms(&node->parms);
                reverse_chars(&node->chars);
            }
            return 0;
        case WB_SWITCH_PAGE:
            w->p++;
            if ((b = wb_byte(w)) < 0)
                return -1;
            w->tag_page = b;
            break;
        case WB_STR_I:
        case WB_EXT_I_0: case WB_EXT_I_0 + 1: case WB_EXT_I_2:
            w->p++;
            if (wb_inline(w, &s, &n) < 0)
                return -1;
            break;
        case WB_STR_T:
            w->p++;
            if (wb_table(w, &s, &n) < 0)
                return -1;
            break;
        case WB_ENTITY:
        case WB_EXT_T_0: case WB_EXT_T_0 + 1: case WB_EXT_T_2:
            w->p++;
            if (wb_mb(w, &v) < 0)
                return -1;
            break;
        case WB_EXT_0: case WB_EXT_0 + 1: case WB_EXT_2:
            w->p++;
            break;
        case WB_OPAQUE:
            w->p++;
            if (wb_mb(w, &v) < 0 || (size_t)(w->end - w->p) < v)
                return -1;
            w->p += v;
            break;
        case WB_PI:
            w->p++;
            if (wb_skip_pi(w) < 0)
                return -1;
            break;
        default:
            if (wb_element(w, where, node, depth + 1) < 0)
                return -1;
            break;
        }
    }
}

/*
 * Reads one element. where tells what contains it: IN_TOP (the document root is expected),
 * IN_DOC (wap-provisioningdoc), IN_CHAR (the characteristic parent), IN_SKIP (content that
 * is read and dropped).
 */
static int wb_element(wb_parser *w, int where, cp_char *parent, int depth)
{
    wb_attrs a = {NULL, NULL, NULL, 0};
    cp_char *node = NULL;
    int inner = IN_SKIP;
    int b, kind;

    if (depth > WB_MAX_DEPTH || (b = wb_byte(w)) < 0)
        return -1;
    if ((b & 0x3F) == WB_LITERAL) {
        const unsigned char *s;
        size_t n;

        if (wb_table(w, &s, &n) < 0)
            return -1;
        kind = element_kind_text(s, n);
    } else {
        kind = element_kind(w->tag_page, b & 0x3F);
    }
    if ((b & 0x80) && wb_attrs_read(w, &a) < 0)
        return -1;

    if (where == IN_TOP) {
        if (kind != EL_DOC)
            return -1;
        inner = IN_DOC;
    } else if (where != IN_SKIP && kind == EL_CHAR) {
        node = cp_alloc(w->m, sizeof(*node));
        if (node == NULL)
            return -1;
        node->type = a.type != NULL ? a.type : "";
        if (where == IN_DOC) {
            node->next = w->m->doc;
            w->m->doc = node;
        } else {
            node->next = parent->chars;
            parent->chars = node;
        }
        inner = IN_CHAR;
    } else if (where == IN_CHAR && kind == EL_PARM && a.name != NULL) {
        cp_parm *parm = cp_alloc(w->m, sizeof(*parm));

        if (parm == NULL)
            return -1;
        parm->name = a.name;
        parm->value = a.value;
        if (a.value_token != 0 && keeps_token_char(a.name)) {
            w->text.len = 0;
            if (text_put_char(&w->text, (uint32_t)a.value_token) < 0)
                return -1;
            parm->value = text_keep(w);
            if (parm->value == NULL)
                return -1;
        }
        parm->next = parent->parms;
        parent->parms = parm;
    }

    if (b & 0x40)
        return wb_content(w, inner, node, depth);
    return 0;
}

/* Parses the WBXML provisioning document in [p, end). */
static int wb_document(cp_msg *m, const unsigned char *p, const unsigned char *end)
{
    wb_parser w;
    uint32_t public_id, charset = 106, len;
    int version, rc = -1;

    memset(&w, 0, sizeof(w));
    w.m = m;
    w.p = p;
    w.end = end;

    version = wb_byte(&w);
    if (version < 0 || version > 0x03)                  /* WBXML 1.0 to 1.3 */
        goto out;
    if (wb_mb(&w, &public_id) < 0)
        goto out;
    if (public_id == 0 && wb_mb(&w, &public_id) < 0)     /* string table index: not checked */
        goto out;
    if (version != 0 && wb_mb(&w, &charset) < 0)
        goto out;
    if (charset == 1000 || (charset >= 1013 && charset <= 1015))
        goto out;                                       /* UCS-2 / UTF-16: not supported */
    w.latin1 = charset == 4;
    if (wb_mb(&w, &len) < 0 || (size_t)(w.end - w.p) < len)
        goto out;
    w.strtbl = w.p;
    w.strtbl_len = len;
    w.p += len;

    for (;;) {
        int b = wb_byte(&w);

        if (b < 0)
            goto out;
        if (b == WB_PI) {
            if (wb_skip_pi(&w) < 0)
                goto out;
        } else if (b == WB_SWITCH_PAGE) {
            if ((b = wb_byte(&w)) < 0)
                goto out;
            w.tag_page = b;
        } else {
            w.p--;
            break;
        }
    }
    if (wb_element(&w, IN_TOP, NULL, 0) < 0)
        goto out;
    reverse_chars(&m->doc);
    rc = 0;                                             /* trailing bytes are ignored */
out:
    free(w.text.data);
    return rc;
}

/* ---------------------------------------------------------------- push */

cp_msg *cp_parse(const unsigned char *pdu, size_t len, int parse_doc)
{
    cp_msg *m;
    unsigned char *copy;
    size_t header_len;

    if (pdu == NULL || len < 5 || len > 0x7FFFFFFF)
        return NULL;
    if (pdu[1] != 0x06 && pdu[1] != 0x07)
        return NULL;
    header_len = pdu[2];
    if (header_len == 0 || 3 + header_len >= len)
        return NULL;                                    /* no header or no body */

    m = calloc(1, sizeof(*m));
    if (m == NULL)
        return NULL;
    copy = cp_alloc(m, len);
    if (copy == NULL)
        goto fail;
    memcpy(copy, pdu, len);
    m->header_len = (int)header_len;
    m->mac = "";
    if (wsp_content_type(m, copy + 3, copy + 3 + header_len) < 0)
        goto fail;
    m->body = copy + 3 + header_len;
    m->body_len = (int)(len - 3 - header_len);

    if (parse_doc && m->content_type == CP_CT_PROV
            && wb_document(m, m->body, m->body + m->body_len) < 0)
        goto fail;
    return m;
fail:
    cp_free(m);
    return NULL;
}
