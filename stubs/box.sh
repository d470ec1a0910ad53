#!/bin/sh
# Stand-in box for runs by hand: /, /ca.crt (a CA made at start) and /social on 127.0.0.1.
cd "$(mktemp -d)" && openssl req -x509 -newkey rsa:2048 -nodes -subj /CN=Borne -keyout /dev/null -out ca.crt 2>/dev/null
echo Borne >social
exec python3 -m http.server -b 127.0.0.1 ${1:-8080}
