/*
 * libomacp: parser for OMA Client Provisioning WAP pushes.
 *
 * omacp_parse.c turns a push, as XCPBroadcastReceiver assembles it, into a cp_msg: the push
 * header facts (content type, SEC, MAC, body) and, for a CP body, the tree of characteristics
 * and parms of the provisioning document. omacp_jni.c answers the Java getters from that tree.
 */
#ifndef OMACP_H
#define OMACP_H

#include <stddef.h>

/* Content types of the push header (WSP well-known media, short-integer form). */
#define CP_CT_PROV      0xB6    /* application/vnd.wap.connectivity-wbxml */
#define CP_CT_DM        0xC2    /* application/vnd.syncml.dm+wbxml (DM bootstrap) */

/* One parm. Strings are UTF-8. value is NULL when the parm has no value attribute. */
typedef struct cp_parm {
    const char *name;
    const char *value;
    struct cp_parm *next;
} cp_parm;

/* One characteristic, with its parms and nested characteristics in document order. */
typedef struct cp_char {
    const char *type;
    cp_parm *parms;
    struct cp_char *chars;
    struct cp_char *next;
} cp_char;

struct cp_block;

typedef struct cp_msg {
    int content_type;           /* CP_CT_PROV or CP_CT_DM */
    int header_len;             /* length of the WSP header (content type and headers) */
    int sec;                    /* SEC parameter, 0x80..0x83; 0 without SEC */
    const char *mac;            /* MAC parameter text (ASCII hex), "" without MAC */
    int mac_len;
    const unsigned char *body;  /* the WBXML body, which the MAC covers */
    int body_len;
    cp_char *doc;               /* top-level characteristics; NULL when the body was not parsed */
    struct cp_block *mem;       /* every allocation of the message */
} cp_msg;

/*
 * Parses a push: transaction id, PDU type, header length, WSP header, body. The bytes are
 * copied. The body is parsed as a provisioning document when parse_doc is set and the content
 * type is CP_CT_PROV. Returns NULL when the push or the document is malformed.
 */
cp_msg *cp_parse(const unsigned char *pdu, size_t len, int parse_doc);

/* Frees a message and everything it holds. NULL is allowed. */
void cp_free(cp_msg *msg);

/* Name comparison used for types and parm names: ASCII case and '-' / '_' are ignored. */
int cp_name_eq(const char *a, const char *b);

#endif
