#!/usr/bin/env bash
# Makes the replacement server's self-signed certificate (every host in stubs/net/hosts) and the PKCS12
# trust store that the app's JVM is pointed at (-Djavax.net.ssl.trustStore). Run by the build; kept out of git.
#   make-tls.sh OUTDIR   -> OUTDIR/server.p12 (the server's key, password changeit), OUTDIR/truststore.p12
set -euo pipefail
out=$1
[ -f "$out/server.p12" ] && [ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
here=$(cd "$(dirname "$0")" && pwd)
san="IP:127.0.0.1"
for h in $(awk '!/^#/ && NF>1 {for (i=2;i<=NF;i++) print $i}' "$here/hosts"); do san="$san,DNS:$h"; done
rm -f "$out/server.p12" "$out/truststore.p12" "$out/server.crt"
keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
  -dname "CN=www.app-host.example" -ext "SAN=$san" \
  -keystore "$out/server.p12" -storetype PKCS12 -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt" >/dev/null 2>&1
keytool -importcert -noprompt -alias server -file "$out/server.crt" \
  -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
echo "make-tls.sh: wrote $out"
