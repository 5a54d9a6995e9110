#!/usr/bin/env bash
# Machine setup (Debian, as root): Debian's aapt + Android 10 framework-res.apk, only when missing.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update
  apt-get install -y aapt android-framework-res
fi
